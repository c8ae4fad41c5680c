// Stand-in for the IM SDK Flutter plugin's logger.
package app.nim.log;

import android.util.Log;

public final class NimLogger {
  private NimLogger() {
  }

  public static void warn(String tag, String msg) {
    Log.w(tag, msg);
  }
}
