// Stand-in for Xiaomi push's client-report manager: its config and executor.
package app.push.report;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ReportManager {
  private static ReportManager instance;
  public Executor executor = Runnable::run;
  private final Config config = new Config();
  /** Items queued by ReportQueueTask, in order. */
  public final List<Object> queued = new ArrayList<>();

  public static synchronized ReportManager getInstance(Context context) {
    if (instance == null) {
      instance = new ReportManager();
    }
    return instance;
  }

  public Config getConfig() {
    return config;
  }

  /** The report config: whether event reports and perf reports are on. */
  public static class Config {
    public boolean eventReportEnabled = true;
    public boolean perfReportEnabled = true;
  }
}
