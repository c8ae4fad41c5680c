// Stand-in for Xiaomi push's application-context holder.
package app.push.util;

import android.content.Context;

public final class PushContextHolder {
  public static Context appContext;

  private PushContextHolder() {
  }

  public static void checkContext(Context context, String name) {
    if (context == null) {
      throw new IllegalArgumentException(name + " must not be null");
    }
    if (appContext == null) {
      appContext = context.getApplicationContext();
    }
  }
}
