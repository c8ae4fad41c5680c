// Stand-in for permission_handler's PermissionManager: current activity, pending request, statuses and the activity's results.
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;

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
        // Only 0 or 1 comes back here; permission_handler can also report restricted, limited or
        // permanently denied.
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

  /** The answer to the runtime request (code 24): each name's id gets 1 if all its names were granted, else 0. */
  public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode != 24 || callback == null) {
      return false;
    }
    for (int i = 0; i < permissions.length; i++) {
      for (int id = 0; id < 40; id++) {
        List<String> names = manifest.DisplayUtils.getManifestPermissions(activity, id);
        if (names != null && names.contains(permissions[i])) {
          results.merge(id, grantResults[i] == PackageManager.PERMISSION_GRANTED ? 1 : 0, Math::min);
          break;
        }
      }
    }
    pendingCount -= permissions.length;
    return answerWhenDone();
  }

  /** The return from a settings screen (codes 209-214): the special permission's status now. */
  public boolean onActivityResult(int requestCode) {
    if (requestCode < 209 || requestCode > 214 || callback == null) {
      return false;
    }
    String packageName = activity.getPackageName();
    // No SDK-version check guards these calls here, unlike permission_handler, which checks the
    // version before using each newer API.
    switch (requestCode) {
      case 209:
        results.put(16, ((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(packageName) ? 1 : 0);
        break;
      case 210:
        results.put(22, Environment.isExternalStorageManager() ? 1 : 0);
        break;
      case 211:
        results.put(23, Settings.canDrawOverlays(activity) ? 1 : 0);
        break;
      case 212:
        results.put(24, activity.getPackageManager().canRequestPackageInstalls() ? 1 : 0);
        break;
      case 213:
        results.put(27, activity.getSystemService(android.app.NotificationManager.class).isNotificationPolicyAccessGranted() ? 1 : 0);
        break;
      default:
        results.put(34, activity.getSystemService(android.app.AlarmManager.class).canScheduleExactAlarms() ? 1 : 0);
    }
    pendingCount--;
    return answerWhenDone();
  }

  private boolean answerWhenDone() {
    if (pendingCount == 0) {
      callback.target.success(results);
      callback = null;
    }
    return true;
  }
}
