// Stand-in for Xiaomi push's version helper: the version code of the xmsf service app.
package app.bridge;

import android.content.Context;
import android.content.pm.PackageManager;

public final class VersionInfo {
  private VersionInfo() {
  }

  public static long getServiceVersionCode(Context context) {
    try {
      return context.getPackageManager().getPackageInfo("com.xiaomi.xmsf", 0).getLongVersionCode();
    } catch (PackageManager.NameNotFoundException e) {
      return 0L;
    }
  }
}
