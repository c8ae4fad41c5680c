package app.dispatch;

import app.bridge.PluginHandler;

public final class PendingTask {
    public final PluginHandler wrapper;
    public final Runnable callback;
    public PendingTask(PluginHandler wrapper, Runnable callback) {
        this.wrapper = wrapper;
        this.callback = callback;
    }

    /**
     * Null when there is no wrapper; otherwise the id of the WorkKey the wrapper targets.
     */
    public final Integer getKey() {
        return wrapper != null ? Integer.valueOf(((WorkKey) wrapper.target).id) : null;
    }
}
