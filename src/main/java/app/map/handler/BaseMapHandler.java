package app.map.handler;

import chatroom.MethodResult;

import compat.MapViewBinding;

import com.amap.api.maps.AMap;

import java.util.HashMap;

import channel.MethodCall;

/**
 * Base for handlers that serve one map channel each, taking the map from the binding.
 */
public abstract class BaseMapHandler {
    public final MapViewBinding binding;
    public final HashMap overlays;
    public AMap map;

    public BaseMapHandler(MapViewBinding binding)
    {
        this.overlays = new HashMap();
        this.binding = binding;
        // The map stays null when the binding is null, and handlers reply false before touching
        // it.
        if(binding != null)
            map = binding.map;
    }

    public abstract void handle(MethodCall call, MethodResult result);


}
