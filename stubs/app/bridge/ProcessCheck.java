// Stand-in for Xiaomi push's check whether the app is in the foreground.
package app.bridge;

import android.app.ActivityManager;
import android.content.Context;

public final class ProcessCheck {
  private ProcessCheck() {
  }

  public static boolean isActive(Context context) {
    ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
    ActivityManager.getMyMemoryState(info);
    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
  }
}
