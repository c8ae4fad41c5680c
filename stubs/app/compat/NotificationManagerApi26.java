// Stand-in for androidx.core's NotificationManagerCompat.Api26Impl: channel look-up and creation.
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Fetches or creates a channel via NotificationManager.
 */
public class NotificationManagerApi26 {
  public static NotificationChannel getNotificationChannel(NotificationManager manager, String channelId) {
    return manager.getNotificationChannel(channelId);
  }

  public static void createNotificationChannel(NotificationManager manager, NotificationChannel channel) {
    manager.createNotificationChannel(channel);
  }
}
