package app.task;

import app.core.OnCompleteListener;
import app.core.Task;

import java.util.ArrayList;

/**
 * Represents the outcome of an asynchronous operation.
 */
public final class ResultTask extends Task {
  public ArrayList listeners;

  public final Object lock = new Object();

  public boolean completed;

  public Object result;

  public Exception exception;

  /**
   * Returns {@code true} if the Task has completed without an exception, otherwise {@code false}.
   */
  @Override
  public final boolean isSuccessful() {
    // This is false while the task has not completed, even if no exception is set.
    synchronized (lock) {
      return completed && exception == null;
    }
  }

  /**
   * Adds a listener to this Task that is invoked on the main thread when the Task completes.
   */
  @Override
  public final ResultTask addOnCompleteListener(OnCompleteListener listener) {
    addListener(new ListenerDispatcher(TaskExecutors.INSTANCE.mainExecutor, listener));
    return this;
  }

  /**
   * Returns the result of the operation.
   *
   * <p>If the result of the operation is null, this method will also return null.
   *
   * @throws RuntimeException if the task has completed but an exception has been raised.
   */
  @Override
  public final Object getResult() {

    // There is no completion check, so before completion this returns the current result, normally
    // null, instead of blocking.
    synchronized (lock) {
      if (exception != null) {
        throw new RuntimeException(exception);
      }
      return result;
    }
  }

  /**
   * Returns the exception that caused the Task to fail. Returns null if the Task
   * has not yet completed or completed successfully without an exception.
   */
  @Override
  public final Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  public final void addListener(ListenerDispatcher dispatcher) {
    boolean shouldNotify = false;
    synchronized (lock) {

      // Java monitors are reentrant, so taking lock again on the same thread cannot deadlock.
      synchronized (lock) {
        shouldNotify = completed;
      }

      if (!shouldNotify) {
        listeners.add(dispatcher);
      }
    }

    // An already completed task is dispatched at once, outside the lock, instead of being queued.
    if (shouldNotify) {
      dispatcher.dispatch(this);
    }
  }

  public final void notifyListeners() {
    synchronized (lock) {

      // Dispatch happens while holding lock. A RuntimeException passes through unchanged and stops
      // the loop, so the remaining listeners are not dispatched. Checked exceptions are wrapped.
      for (ListenerDispatcher listenerDispatcher : (ArrayList<ListenerDispatcher>) listeners) {
        try {
          listenerDispatcher.dispatch(this);
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
      // Later registrations do not use the list; they rely on completed being true to dispatch
      // directly.
      listeners = null;
    }
  }

  /**
   * Creates a new instance of the Task class.
   */
  public ResultTask() {
    listeners = new ArrayList();
  }
}
