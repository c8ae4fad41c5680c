package app.dispatch;

import app.bridge.PluginHandler;

public interface TaskSink{
    void cancel();
    void submit(PendingTask task);

    /**
     * A null scheduler gives a task with no wrapper, so its getKey is null.
     */
    public default void post(PingScheduler name, Runnable r) {
        PluginHandler instance;
        if (name == null) {
            instance = null;
        } else {
            instance = new PluginHandler(name, 2);
        }

        submit(new PendingTask(instance, r));
    }
    void clear();
}
