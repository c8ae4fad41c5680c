package app.amap;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import app.lifecycle.LifecycleHolder;

import compat.MapViewBinding;

import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import map.view.MapViewWrapper;

import messaging.BinaryMessenger;
import messaging.StandardMessageCodec;

/**
 * Builds the map platform views of one view type: 0 a MapView, 1 a TextureMapView.
 */
public final class MapViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;
    private final int type;
    private final Object host;
    private final LifecycleHolder lifecycleHolder;

    public MapViewFactory(BinaryMessenger messenger, int type, Object host, LifecycleHolder lifecycleHolder) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
        this.type = type;
        this.host = host;
        this.lifecycleHolder = lifecycleHolder;
    }

    /**
     * Creates the map view, its binding and channel, and has the view follow the held lifecycle,
     * when there is one.
     */
    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        MapViewWrapper wrapper = new MapViewWrapper(context, type);
        MapPlatformView view = new MapPlatformView(type);
        view.binding = new MapViewBinding(context, wrapper.getMap(), messenger, viewId);
        view.mapView = wrapper.view;
        view.host = host;
        Lifecycle lifecycle = lifecycleHolder.lifecycle;
        if (lifecycle != null) {
            lifecycle.addObserver(view);
        }
        return view;
    }
}
