/*
 * Pairs a completion listener with an executor and decides, by kind, whether a finished ResultTask
 * is handed to that executor as a TaskRunnable. ResultTask calls dispatch from notifyListeners, or
 * from addListener when the task has already completed.
 */
package app.task;

import app.bridge.ApiResponse;
import app.common.TaskRunnable;
import app.core.OnCompleteListener;

public final class ListenerDispatcher {
  public final int kind;

  public final Object listener;
  public final MainThreadExecutor executor;
  public final Object lock;

  public ListenerDispatcher(MainThreadExecutor executor, OnCompleteListener onCompleteListener) {
    this.kind = 2;
    lock = new Object();

    this.listener = onCompleteListener;
    this.executor = executor;
  }

  public ListenerDispatcher(MainThreadExecutor executor, ApiResponse apiResponse, int kind) {
    this.kind = kind;
    switch (kind) {
      case 1:
        lock = new Object();

        this.listener = apiResponse;
        this.executor = executor;
        break;
      default:
        lock = new Object();

        this.listener = apiResponse;
        this.executor = executor;
        break;
    }
  }

  /**
   * Kind 0 posts only on failure, kind 1 only on success, and any other kind, including 2 from the
   * OnCompleteListener constructor, always posts.
   */
  public final void dispatch(ResultTask task) {
    switch (this.kind) {
      case 0:
        if (!task.isSuccessful()) {
          executor.execute(new TaskRunnable(this, 17, task, false));
        }

        return;

      case 1:
        if (task.isSuccessful()) {
          executor.execute(new TaskRunnable(this, 18, task, false));
        }

        return;
      default:
        executor.execute(new TaskRunnable(this, 16, task, false));
    }
  }
}
