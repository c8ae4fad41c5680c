// Stand-in for androidx.core's NotificationCompatBuilder.Api29Impl: Notification.Builder calls of API 29.
package app.compat;

import android.app.Notification;

/**
 * Forwards contextual-action permission and bubble metadata to Notification.Builder.
 */
public class NotificationBuilderApi29 {
  public static void setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allowed) {
    builder.setAllowSystemGeneratedContextualActions(allowed);
  }

  public static void setBubbleMetadata(Notification.Builder builder, Notification.BubbleMetadata data) {
    builder.setBubbleMetadata(data);
  }
}
