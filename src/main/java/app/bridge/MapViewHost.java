package app.bridge;

import app.lifecycle.LifecycleHolder;

/**
 * Host of the map plugin's MapView views: gives each view the plugin's lifecycle holder.
 */
public final class MapViewHost {
    public final LifecycleHolder lifecycleHolder;

    public MapViewHost(LifecycleHolder lifecycleHolder) {
        this.lifecycleHolder = lifecycleHolder;
    }
}
