// Stand-in for the HMS secure kit's logger.
package securitylog;

import android.util.Log;

public final class SecurityLogger {
  private SecurityLogger() {
  }

  public static void info(String tag, String message) {
    Log.i("SecurityComp10200303: " + tag, message);
  }
}
