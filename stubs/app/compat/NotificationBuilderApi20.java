// Stand-in for androidx.core's NotificationCompatBuilder.Api20Impl: Notification.Builder calls of API 20.
package app.compat;

import android.app.Notification;

/**
 * Forwards local-only, group, sort-key and group-summary flags straight to Notification.Builder.
 */
public class NotificationBuilderApi20 {
  public static void setLocalOnly(Notification.Builder builder, boolean localOnly) {
    builder.setLocalOnly(localOnly);
  }

  public static void setGroup(Notification.Builder builder, String groupKey) {
    builder.setGroup(groupKey);
  }

  public static void setSortKey(Notification.Builder builder, String sortKey) {
    builder.setSortKey(sortKey);
  }

  public static void setGroupSummary(Notification.Builder builder, boolean isGroupSummary) {
    builder.setGroupSummary(isGroupSummary);
  }
}
