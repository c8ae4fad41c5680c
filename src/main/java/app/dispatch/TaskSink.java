package app.dispatch;

import app.bridge.PluginHandler;

public interface TaskSink{
    void cancel();
    void submit(PendingTask task);

    /**
     * A null key gives a task with no wrapper, so its getKey is null.
     */
    public default void post(WorkKey key, Runnable r) {
        PluginHandler instance;
        if (key == null) {
            instance = null;
        } else {
            instance = new PluginHandler(key, 2);
        }

        submit(new PendingTask(instance, r));
    }
    void clear();
}
