/*
 * Reports a task's outcome to the dispatcher's listener, with the callback chosen by kind. The
 * task's result or exception is read when run() executes, not at construction.
 */
package app.common;

import app.bridge.ApiResponse;
import app.core.OnCompleteListener;
import app.task.ListenerDispatcher;
import app.task.ResultTask;

/** Delivers a completed task to a dispatcher's listener: 16 completion, 17 failure, 18 success. */
public final class TaskRunnable implements Runnable {
  private final ListenerDispatcher dispatcher;
  private final int kind;
  private final ResultTask task;

  public TaskRunnable(ListenerDispatcher dispatcher, int kind, ResultTask task, boolean unused) {
    this.dispatcher = dispatcher;
    this.kind = kind;
    this.task = task;
  }

  @Override
  public void run() {
    // Holding the dispatcher's lock keeps this listener call serialized with other code that locks
    // the same object.
    synchronized (dispatcher.lock) {
      switch (kind) {
        case 16:
          ((OnCompleteListener) dispatcher.listener).onComplete(task);
          break;
        case 17:
          ((ApiResponse) dispatcher.listener).onFailure(task.getException());
          break;
        // Kind 18 and any unmatched kind land here, so the listener must be an ApiResponse for
        // them. Kind 17 also needs an ApiResponse, and kind 16 needs an OnCompleteListener.
        default:
          ((ApiResponse) dispatcher.listener).onSuccess(task.getResult());
          break;
      }
    }
  }
}
