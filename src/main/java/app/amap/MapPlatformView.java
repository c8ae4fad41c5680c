/*
 * Wraps one AMap view as a Flutter platform view and passes host lifecycle events on to it. The
 * type field fixes which view class the mapView field is cast to, so it must match what was stored
 * there. Resume, pause and destroy act only while the view is still held. Destroy releases the
 * view and clears the field, so later lifecycle calls do nothing. dispose also disposes the
 * binding and stops observing the host's lifecycle; the host must be a MapViewHost for type 0 and
 * a TextureMapViewHost for any other type.
 */
package app.amap;

import compat.MapViewBinding;

import app.bridge.MapViewHost;
import app.host.TextureMapViewHost;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;

import io.flutter.plugin.platform.PlatformView;

public final class MapPlatformView implements PlatformView, DefaultLifecycleObserver {
    // 0 wraps a MapView, any other value a TextureMapView.
    public final int type;
    public MapViewBinding binding;
    public FrameLayout mapView;
    public Object host;

    /**
     * Only the type is set here; binding and host must be assigned before dispose, and mapView
     * before getView returns a view.
     */
    public MapPlatformView(int type) {
        this.type = type;
    }

    @Override
    public final void dispose() {
        switch (this.type) {
            case 0:
                // The binding is disposed first, then the view is destroyed if it is still held.
                this.binding.dispose();
                MapView mapView = (MapView) this.mapView;
                if (mapView != null) {
                    mapView.onDestroy();
                    // Cleared so that onDestroy, which also destroys, skips a second onDestroy.
                    this.mapView = null;
                }
                MapViewHost mapViewHost = (MapViewHost) this.host;
                // Observer removal is skipped when the host holds no lifecycle.
                Lifecycle lifecycle = mapViewHost.lifecycleHolder.lifecycle;
                if (lifecycle != null) {
                    lifecycle.removeObserver(this);
                }
                return;
            default:
                this.binding.dispose();
                TextureMapView textureMapView = (TextureMapView) this.mapView;
                if (textureMapView != null) {
                    textureMapView.onDestroy();
                    this.mapView = null;
                }
                TextureMapViewHost textureHost = (TextureMapViewHost) this.host;
                Lifecycle lifecycle2 = textureHost.lifecycleHolder.lifecycle;
                if (lifecycle2 != null) {
                    lifecycle2.removeObserver(this);
                }
                return;
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        switch (this.type) {
            case 0:
                MapView mapView = (MapView) this.mapView;
                // Once destroy has cleared the field, resume is ignored.
                if (mapView != null) {
                    mapView.onResume();
                    return;
                }
                return;
            default:
                TextureMapView textureMapView = (TextureMapView) this.mapView;
                if (textureMapView != null) {
                    textureMapView.onResume();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        switch (this.type) {
            case 0:
                MapView mapView = (MapView) this.mapView;
                // Once destroy has cleared the field, pause is ignored.
                if (mapView != null) {
                    mapView.onPause();
                    return;
                }
                return;
            default:
                TextureMapView textureMapView = (TextureMapView) this.mapView;
                if (textureMapView != null) {
                    textureMapView.onPause();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        switch (this.type) {
            case 0:
                MapView mapView = (MapView) this.mapView;
                if (mapView != null) {
                    mapView.onDestroy();
                    this.mapView = null;
                    return;
                }
                return;
            default:
                TextureMapView textureMapView = (TextureMapView) this.mapView;
                if (textureMapView != null) {
                    textureMapView.onDestroy();
                    this.mapView = null;
                    return;
                }
                return;
        }
    }

    @Override
    public final View getView() {
        switch (this.type) {
            case 0:
                // Returns null once the view has been destroyed.
                return (MapView) this.mapView;
            default:
                return (TextureMapView) this.mapView;
        }
    }
}
