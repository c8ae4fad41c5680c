/*
 * Executor that posts each runnable to the main looper, creating a new Handler on every call.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
  @Override
  public final void execute(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
