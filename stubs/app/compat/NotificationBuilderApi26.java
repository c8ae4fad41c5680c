// Stand-in for androidx.core's NotificationCompatBuilder.Api26Impl: Notification.Builder calls of API 26.
package app.compat;

import android.app.Notification;
import android.content.Context;

/**
 * Builds a channel-bound Notification.Builder and forwards badge, settings-text, shortcut, timeout
 * and group-alert values unchanged.
 */
public class NotificationBuilderApi26 {
  public static Notification.Builder createBuilder(Context context, String channelId) {
    return new Notification.Builder(context, channelId);
  }

  public static void setBadgeIconType(Notification.Builder builder, int icon) {
    builder.setBadgeIconType(icon);
  }

  public static void setSettingsText(Notification.Builder builder, CharSequence text) {
    builder.setSettingsText(text);
  }

  public static void setShortcutId(Notification.Builder builder, String shortcutId) {
    builder.setShortcutId(shortcutId);
  }

  public static void setTimeoutAfter(Notification.Builder builder, long durationMs) {
    builder.setTimeoutAfter(durationMs);
  }

  public static void setGroupAlertBehavior(Notification.Builder builder, int groupAlertBehavior) {
    builder.setGroupAlertBehavior(groupAlertBehavior);
  }
}
