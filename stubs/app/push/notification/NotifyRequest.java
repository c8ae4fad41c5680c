// Stand-in for the Meizu push SDK's notification removal request: mode 1 by ids, mode 2 by key (tag).
package app.push.notification;

import android.app.NotificationManager;
import android.content.Context;

public class NotifyRequest {
  public int mode;
  public int[] notifyIds;
  public String notifyKey;

  public void execute(Context context) {
    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (mode == 1) {
      for (int id : notifyIds) {
        manager.cancel(id);
      }
    } else if (mode == 2) {
      manager.cancel(notifyKey, 0);
    }
  }
}
