// Stand-in for the IM SDK's callback dispatcher: runs posted deliveries in order on one SDK thread.
package com.netease.nimlib.dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskDispatcher {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "NIM-TaskDispatcher");
        thread.setDaemon(true);
        return thread;
    });

    private TaskDispatcher() {
    }

    public static void post(Runnable task) {
        EXECUTOR.execute(task);
    }
}
