package app.amap;

import app.bridge.MapViewHost;
import app.host.TextureMapViewHost;
import app.lifecycle.LifecycleHolder;
import app.plugin.PluginBinding;
import app.plugin.PluginLifecycle;

import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * The map plugin: registers the factories of its two view types, a MapView and a TextureMapView.
 */
public final class MapPlugin implements PluginLifecycle {
    public static final String VIEW_TYPE = "flutter_xmfmap/mapview";
    public static final String TEXTURE_VIEW_TYPE = "flutter_xmfmap/texturemapview";

    /** The lifecycle the views follow; set while the plugin is attached to an activity. */
    public final LifecycleHolder lifecycleHolder = new LifecycleHolder();

    @Override
    public void onAttachedToEngine(PluginBinding binding) {
        PlatformViewRegistry registry = binding.getPlatformViewRegistry();
        registry.registerViewFactory(VIEW_TYPE,
                new MapViewFactory(binding.getBinaryMessenger(), 0, new MapViewHost(lifecycleHolder), lifecycleHolder));
        registry.registerViewFactory(TEXTURE_VIEW_TYPE,
                new MapViewFactory(binding.getBinaryMessenger(), 1, new TextureMapViewHost(lifecycleHolder), lifecycleHolder));
    }

    @Override
    public void onDetachedFromEngine(PluginBinding binding) {
    }
}
