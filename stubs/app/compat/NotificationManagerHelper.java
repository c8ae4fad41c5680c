// Stand-in for androidx.core's NotificationManagerCompat: holds the platform NotificationManager.
package app.compat;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerHelper {
  public final NotificationManager manager;

  public NotificationManagerHelper(Context context) {
    this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }
}
