// Stand-in for androidx.core's NotificationCompatBuilder.Api23Impl: the large icon.
package app.compat;

import android.app.Notification;
import android.graphics.drawable.Icon;

public class NotificationBuilderApi23 {
  public static void setLargeIcon(Notification.Builder builder, Icon icon) {
    builder.setLargeIcon(icon);
  }
}
