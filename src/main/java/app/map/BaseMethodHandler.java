/*
 * Base for channel method handlers built on one binding; the map is copied from it at
 * construction, so a null binding leaves map null.
 */
package app.map;

import chatroom.MethodResult;

import compat.MapViewBinding;

import com.amap.api.maps.AMap;

import channel.MethodCall;

public abstract class BaseMethodHandler {
    public final MapViewBinding binding;
    public AMap map;

    public abstract void onMethodCall(MethodCall call, MethodResult result);

    public void stop() {
    }

    public BaseMethodHandler(MapViewBinding binding) {
        this.binding = binding;
        if (binding != null) {
            this.map = binding.map;
        }
    }
}
