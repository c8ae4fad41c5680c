// Stand-in for androidx.core's NotificationManagerCompat.areNotificationsEnabled.
package app.permission;

import android.app.NotificationManager;

/**
 * Reads NotificationManager's notifications-enabled flag.
 */
public final class NotificationPermissions {
  private NotificationPermissions() {
  }

  public static boolean isEnabled(NotificationManager manager) {
    return manager.areNotificationsEnabled();
  }
}
