// Stand-in for androidx.core's ActivityCompat.Api32Impl.shouldShowRequestPermissionRationale.
package app.permission;

import android.app.Activity;

/**
 * Forwards the permission-rationale query.
 */
public final class PermissionCheckApi32 {
  private PermissionCheckApi32() {
  }

  public static boolean check(Activity activity, String permission) {
    return activity.shouldShowRequestPermissionRationale(permission);
  }
}
