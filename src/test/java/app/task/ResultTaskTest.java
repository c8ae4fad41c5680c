/*
 * Tests ResultTask completion and listener dispatch on the Robolectric main looper. The complete
 * helper sets result, exception and completed directly and then calls notifyListeners. Listeners
 * are therefore posted rather than run inline, and run only once the main looper is idled.
 * ListenerDispatcher wraps an ApiResponse recorder, and its last argument picks which outcome it
 * answers.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.bridge.ApiResponse;

@RunWith(RobolectricTestRunner.class)
public class ResultTaskTest {
  private static void complete(ResultTask task, Object result, Exception exception) {
    task.result = result;
    task.exception = exception;
    task.completed = true;
    task.notifyListeners();
  }

  private static ApiResponse recorder(List<Object> events) {
    return new ApiResponse() {
      @Override
      public void onSuccess(Object result) {
        events.add("success " + result);
      }

      @Override
      public void onFailure(Exception exception) {
        events.add("failure " + exception.getMessage());
      }
    };
  }

  @Test
  public void completionListenerRunsOnMainThread() {
    ResultTask task = new ResultTask();
    List<Object> seen = new ArrayList<>();
    // The listener records the task only when it runs on the main thread and records null
    // otherwise, so the assertSame below also proves the thread.
    task.addOnCompleteListener(t -> seen.add(Looper.myLooper() == Looper.getMainLooper() ? t : null));
    complete(task, "r", null);
    assertTrue(seen.isEmpty());
    ShadowLooper.idleMainLooper();
    assertSame(task, seen.get(0));
    assertTrue(task.isSuccessful());
    assertEquals("r", task.getResult());
    // A listener added after completion still runs, again only after the looper is idled.
    task.addOnCompleteListener(seen::add);
    ShadowLooper.idleMainLooper();
    assertEquals(2, seen.size());
  }

  @Test
  public void failureAndSuccessListenersEachHearOnlyTheirOutcome() {
    List<Object> events = new ArrayList<>();
    MainThreadExecutor executor = TaskExecutors.INSTANCE.mainExecutor;
    ResultTask failed = new ResultTask();
    failed.addListener(new ListenerDispatcher(executor, recorder(events), 0));
    failed.addListener(new ListenerDispatcher(executor, recorder(events), 1));
    // Of the two dispatchers on each task, only the one matching the outcome records an event, so
    // two completions give exactly two events.
    complete(failed, null, new IllegalStateException("bad"));
    ResultTask succeeded = new ResultTask();
    succeeded.addListener(new ListenerDispatcher(executor, recorder(events), 0));
    succeeded.addListener(new ListenerDispatcher(executor, recorder(events), 1));
    complete(succeeded, 7, null);
    ShadowLooper.idleMainLooper();
    assertEquals(List.of("failure bad", "success 7"), events);
    assertFalse(failed.isSuccessful());
    try {
      // On a failed task, getResult throws a RuntimeException whose cause is the stored exception.
      failed.getResult();
    } catch (RuntimeException e) {
      assertEquals("bad", e.getCause().getMessage());
      return;
    }
    throw new AssertionError("getResult of a failed task must throw");
  }
}
