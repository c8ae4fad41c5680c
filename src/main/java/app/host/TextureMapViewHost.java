package app.host;

import app.lifecycle.LifecycleHolder;

/**
 * Host of the map plugin's TextureMapView views: gives each view the plugin's lifecycle holder.
 */
public final class TextureMapViewHost {
    public final LifecycleHolder lifecycleHolder;

    public TextureMapViewHost(LifecycleHolder lifecycleHolder) {
        this.lifecycleHolder = lifecycleHolder;
    }
}
