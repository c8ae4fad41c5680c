package app.lifecycle;

import androidx.lifecycle.Lifecycle;

/**
 * Holds the lifecycle of the activity the map plugin is attached to; null while it is attached to
 * none.
 */
public final class LifecycleHolder {
    public Lifecycle lifecycle;
}
