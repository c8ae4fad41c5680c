// Stand-in for Xiaomi push's local config store: the all-day-accept flag.
package app.push.util;

import android.content.Context;

public class PushConfigStore {
  private static PushConfigStore instance;
  private final Context context;

  private PushConfigStore(Context context) {
    this.context = context;
  }

  public static synchronized PushConfigStore getInstance(Context context) {
    if (instance == null) {
      instance = new PushConfigStore(context.getApplicationContext() == null ? context : context.getApplicationContext());
    }
    return instance;
  }

  public void setEnabled(boolean enabled) {
    context.getSharedPreferences("mipush_extra", 0).edit().putBoolean("accept_time_all_day", enabled).commit();
  }

  public boolean isEnabled() {
    return context.getSharedPreferences("mipush_extra", 0).getBoolean("accept_time_all_day", false);
  }
}
