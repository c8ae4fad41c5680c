// Stand-in for androidx.core's NotificationCompatBuilder.Api24Impl: the remote-input history.
package app.compat;

import android.app.Notification;

public class NotificationGroupHelper {
  public static void setRemoteInputHistory(Notification.Builder builder, CharSequence[] text) {
    builder.setRemoteInputHistory(text);
  }
}
