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
     * Null when there is no wrapper; otherwise the id of the PingScheduler the wrapper targets.
     */
    public final Integer getKey() {
        PluginHandler wrapper = this.wrapper;
        return wrapper != null ? Integer.valueOf(((PingScheduler) wrapper.target).id) : null;
    }
}
