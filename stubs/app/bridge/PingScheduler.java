// Stand-in for Xiaomi push's job scheduler: runs tasks and keeps periodic and one-shot upload jobs.
package app.bridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PingScheduler {
  private static PingScheduler instance;
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  /** Scheduled jobs as {params, period or -1, delay}. */
  public final List<Object[]> jobs = new ArrayList<>();

  public static synchronized PingScheduler getInstance(Context context) {
    if (instance == null) {
      instance = new PingScheduler();
    }
    return instance;
  }

  public void schedule(Runnable task, int delaySeconds) {
    executor.execute(task);
  }

  public void schedulePeriodic(JobParams params, int periodSeconds, int delaySeconds) {
    jobs.add(new Object[] {params, periodSeconds, delaySeconds});
  }

  public void scheduleOnce(JobParams params, int delaySeconds) {
    jobs.add(new Object[] {params, -1, delaySeconds});
  }
}
