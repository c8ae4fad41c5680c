// Stand-in for the Xiaomi push SDK's logger (one-argument messages), written to android.util.Log.
package app.log;

import android.util.Log;

public final class LogHolder {
  private static final String TAG = "MiPush";

  private LogHolder() {
  }

  public static void debug(String msg) {
    Log.d(TAG, msg);
  }

  public static void info(String msg) {
    Log.i(TAG, msg);
  }

  public static void logException(Throwable throwable) {
    Log.e(TAG, "", throwable);
  }
}
