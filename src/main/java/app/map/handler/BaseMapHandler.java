package app.map.handler;

import chatroom.MethodResult;

import compat.MapViewBinding;

import com.amap.api.maps.AMap;

import java.util.HashMap;

import channel.MethodCall;

/**
 * Base for handlers that serve one map channel each, taking the map from the registrar.
 */
public abstract class BaseMapHandler {
    public final MapViewBinding registrar;
    public final HashMap overlays;
    public AMap map;

    public BaseMapHandler(MapViewBinding registrar)
    {
        this.overlays = new HashMap();
        this.registrar = registrar;
        // The map stays null when the registrar is null, and handlers reply false before touching
        // it.
        if(registrar != null)
            map = registrar.map;
    }

    public abstract void handle(MethodCall call, MethodResult result);


}
