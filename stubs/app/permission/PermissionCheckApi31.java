// Stand-in for androidx.core's ActivityCompat.Api31Impl.shouldShowRequestPermissionRationale.
package app.permission;

import android.app.Activity;

/**
 * Forwards the permission-rationale query.
 */
public final class PermissionCheckApi31 {
  private PermissionCheckApi31() {
  }

  public static boolean check(Activity activity, String permission) {
    return activity.shouldShowRequestPermissionRationale(permission);
  }
}
