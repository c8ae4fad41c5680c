// Stand-in for androidx.core's ActivityCompat.Api23Impl: rationale check and permission request.
package app.permission;

import android.app.Activity;

/**
 * Passes rationale checks and permission requests to the activity.
 */
public final class PermissionRequests {
  private PermissionRequests() {
  }

  public static boolean checkPermissionLegacy(Activity activity, String permission) {
    return activity.shouldShowRequestPermissionRationale(permission);
  }

  public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
    activity.requestPermissions(permissions, requestCode);
  }
}
