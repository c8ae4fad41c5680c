// Stand-in for permission_handler's PermissionManager state: current activity, pending request and statuses.
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;
import java.util.Map;

public class RequestState {
  public final Context context;
  public Activity activity;
  public Callback callback;
  public Map<Integer, Integer> results;
  public int pendingCount;

  public RequestState(Context context) {
    this.context = context;
  }

  /** 1 granted, 0 denied; ids the platform needs no permission for are granted. */
  public int getPermissionStatus(int permission) {
    Context current = activity != null ? activity : context;
    List<String> names = manifest.DisplayUtils.getManifestPermissions(current, permission);
    if (names == null) {
      return 1;
    }
    if (names.isEmpty()) {
      return 0;
    }
    for (String name : names) {
      if (current.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
        return 0;
      }
    }
    return 1;
  }

  /** Opens a special-permission settings screen; its result arrives with the request code. */
  public void launchSettings(int requestCode, String action) {
    if (activity == null) {
      return;
    }
    Intent intent = new Intent(action);
    if (!"android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS".equals(action)) {
      intent.setData(Uri.parse("package:" + activity.getPackageName()));
    }
    activity.startActivityForResult(intent, requestCode);
    pendingCount++;
  }

  public boolean canRequestCalendar() {
    List<String> declared = manifest.DisplayUtils.declaredPermissions(activity != null ? activity : context);
    return declared.contains("android.permission.WRITE_CALENDAR") && declared.contains("android.permission.READ_CALENDAR");
  }
}
