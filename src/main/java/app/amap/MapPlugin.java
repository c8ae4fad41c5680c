/*
 * Registers two Flutter platform view factories, one building map views of type 0 and one of type
 * 1. Both factories share one LifecycleHolder. The holder is filled when the plugin attaches to an
 * activity. After that, each view a factory creates is added as an observer of that lifecycle.
 */
package app.amap;

import app.bridge.MapViewHost;
import app.host.TextureMapViewHost;
import app.lifecycle.LifecycleHolder;
import app.plugin.PluginBinding;
import app.plugin.PluginLifecycle;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import embedding.ActivityAware;

import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * The map plugin: registers the factories of its two view types, a MapView and a TextureMapView.
 */
public final class MapPlugin implements PluginLifecycle, ActivityAware {
    /**
     * These strings are the registry keys that Dart code passes to create each kind of view.
     */
    public static final String VIEW_TYPE = "flutter_xmfmap/mapview";
    public static final String TEXTURE_VIEW_TYPE = "flutter_xmfmap/texturemapview";

    /** The lifecycle the views follow; set while the plugin is attached to an activity. */
    public final LifecycleHolder lifecycleHolder = new LifecycleHolder();

    @Override
    public void onAttachedToEngine(PluginBinding binding) {
        // Both registrations use the same binary messenger, so each view's channel runs over the
        // engine's messenger.
        PlatformViewRegistry registry = binding.getPlatformViewRegistry();
        registry.registerViewFactory(VIEW_TYPE,
                new MapViewFactory(binding.getBinaryMessenger(), 0, new MapViewHost(lifecycleHolder), lifecycleHolder));
        registry.registerViewFactory(TEXTURE_VIEW_TYPE,
                new MapViewFactory(binding.getBinaryMessenger(), 1, new TextureMapViewHost(lifecycleHolder), lifecycleHolder));
    }

    @Override
    public void onDetachedFromEngine(PluginBinding binding) {
    }

    @Override
    public void onAttachedToActivity(Activity activity) {
        // The activity must implement LifecycleOwner, or this cast throws ClassCastException.
        // Views created before this runs get no lifecycle observer.
        lifecycleHolder.lifecycle = ((LifecycleOwner) activity).getLifecycle();
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Returning false tells the host that this plugin did not handle the permission or
        // activity result.
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
