// Stand-in for permission_handler's PermissionUtils.getManifestNames: Android permissions of a permission id the manifest declares.
package manifest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DisplayUtils {
  private DisplayUtils() {
  }

  /** null when the id needs no Android permission; otherwise the declared names (possibly empty). */
  public static List<String> getManifestPermissions(Context context, int permission) {
    List<String> wanted;
    // Each id maps to one fixed list, while permission_handler picks some names by the device's
    // Android version, which this stub never checks.
    switch (permission) {
      case 0:
      case 37:
        wanted = Arrays.asList("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        break;
      case 1:
        wanted = Collections.singletonList("android.permission.CAMERA");
        break;
      case 2:
        wanted = Arrays.asList("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS");
        break;
      case 3:
      case 4:
      case 5:
        wanted = Arrays.asList("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        break;
      case 7:
        wanted = Collections.singletonList("android.permission.RECORD_AUDIO");
        break;
      case 8:
        wanted = Arrays.asList("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE");
        break;
      case 9:
        wanted = Collections.singletonList("android.permission.READ_MEDIA_IMAGES");
        break;
      case 15:
        wanted = Arrays.asList("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        break;
      case 16:
        wanted = Collections.singletonList("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
        break;
      case 17:
        wanted = Collections.singletonList("android.permission.POST_NOTIFICATIONS");
        break;
      case 22:
        wanted = Collections.singletonList("android.permission.MANAGE_EXTERNAL_STORAGE");
        break;
      case 23:
        wanted = Collections.singletonList("android.permission.SYSTEM_ALERT_WINDOW");
        break;
      case 24:
        wanted = Collections.singletonList("android.permission.REQUEST_INSTALL_PACKAGES");
        break;
      case 27:
        wanted = Collections.singletonList("android.permission.ACCESS_NOTIFICATION_POLICY");
        break;
      case 34:
        wanted = Collections.singletonList("android.permission.SCHEDULE_EXACT_ALARM");
        break;
      default:
        // Any id not listed gives null here, even one that permission_handler maps to Android
        // permissions.
        return null;
    }
    List<String> declared = declaredPermissions(context);
    List<String> names = new ArrayList<>();
    for (String name : wanted) {
      if (declared.contains(name)) {
        names.add(name);
      }
    }
    return names;
  }

  public static List<String> declaredPermissions(Context context) {
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
      return info.requestedPermissions == null ? Collections.emptyList() : Arrays.asList(info.requestedPermissions);
    } catch (PackageManager.NameNotFoundException e) {
      return Collections.emptyList();
    }
  }
}
