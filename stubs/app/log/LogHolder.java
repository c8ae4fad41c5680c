// Stand-in for Xiaomi push's one-argument logger.
package app.log;

import android.util.Log;

public final class LogHolder {
  private static final String TAG = "XMPush";

  private LogHolder() {
  }

  public static void debug(String message) {
    Log.d(TAG, message);
  }
}
