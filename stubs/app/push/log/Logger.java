// Stand-in for the Meizu push SDK's debug logger (tag, message), written to android.util.Log.
package app.push.log;

import android.util.Log;

public final class Logger {
  private Logger() {
  }

  public static void debug(String tag, String msg) {
    Log.d(tag, msg);
  }

  public static void warn(String tag, String msg) {
    Log.w(tag, msg);
  }

  public static void error(String tag, String msg) {
    Log.e(tag, msg);
  }
}
