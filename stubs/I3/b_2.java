// Stand-in for Xiaomi push's client-report manager (obfuscated name): its config (b) and executor (a).
package I3;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class b_2 {
  private static b_2 instance;
  public Executor a = Runnable::run;
  private final Config config = new Config();
  /** Items queued by B.a_2, in order. */
  public final List<Object> queued = new ArrayList<>();

  public static synchronized b_2 c(Context context) {
    if (instance == null) {
      instance = new b_2();
    }
    return instance;
  }

  public Config b() {
    return config;
  }

  /** The report config: c = event reports on, d = perf reports on. */
  public static class Config {
    public boolean c = true;
    public boolean d = true;
  }
}
