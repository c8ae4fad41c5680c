package app.dispatch;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The worker pool behind TaskSink: a fixed set of HandlerWorkers, each running one PendingTask at
 * a time. Work with a key goes to the worker bound to that key; other work goes to any available
 * worker. The pool is the lock of its sets.
 */
public class WorkerPool implements TaskSink {
    public final HashSet<HandlerWorker> availableWorkers = new HashSet<>();
    public final HashSet<HandlerWorker> runningWorkers = new HashSet<>();
    public final HashMap<Integer, HandlerWorker> workersByKey = new HashMap<>();
    public final ArrayDeque<PendingTask> queue = new ArrayDeque<>();

    public WorkerPool(String name, int size) {
        for (int i = 0; i < size; i++) {
            HandlerWorker worker = new HandlerWorker(name + "-" + i, android.os.Process.THREAD_PRIORITY_BACKGROUND);
            worker.start(new DispatchTask(this, worker));
            availableWorkers.add(worker);
        }
    }

    @Override
    public synchronized void submit(PendingTask task) {
        queue.add(task);
        for (HandlerWorker worker : new HashSet<>(availableWorkers)) {
            assignTask(worker);
        }
    }

    /**
     * Gives the worker, if available, the first queued task it may run: a task whose key is bound to
     * this worker or to no worker (binding it), or a task without a key.
     */
    public synchronized void assignTask(HandlerWorker worker) {
        if (!availableWorkers.contains(worker)) {
            return;
        }
        Iterator<PendingTask> it = queue.iterator();
        while (it.hasNext()) {
            PendingTask task = it.next();
            Integer key = task.getKey();
            HandlerWorker bound = key == null ? null : workersByKey.get(key);
            if (bound != null && bound != worker) {
                continue;
            }
            it.remove();
            if (key != null) {
                workersByKey.put(key, worker);
            }
            availableWorkers.remove(worker);
            runningWorkers.add(worker);
            worker.handler.post(new DispatchTask(worker, 0, task));
            return;
        }
    }

    @Override
    public synchronized void clear() {
        queue.clear();
    }

    @Override
    public synchronized void cancel() {
        queue.clear();
        for (HandlerWorker worker : availableWorkers) {
            worker.thread.quit();
        }
        for (HandlerWorker worker : runningWorkers) {
            worker.thread.quitSafely();
        }
    }
}
