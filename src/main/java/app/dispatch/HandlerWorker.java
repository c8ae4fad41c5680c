/*
 * Holds a named HandlerThread with its priority, the Handler on its looper, the DispatchTask run
 * after each call and the PendingTask last run; start must come before handler is used.
 */
package app.dispatch;

import android.os.Handler;
import android.os.HandlerThread;

public final class HandlerWorker {
    public HandlerThread thread;
    public Handler handler;
    public DispatchTask task;
    public PendingTask pending;
    public final String name;
    public final int threadPriority;
    public HandlerWorker(String name, int threadPriority) {
        this.name = name;
        this.threadPriority = threadPriority;
    }

    public final synchronized void start(DispatchTask task) {
        this.thread = new HandlerThread(this.name, this.threadPriority);
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
        this.task=task;
    }
}
