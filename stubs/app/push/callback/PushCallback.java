// Stand-in for the Meizu push SDK's message receiver callback.
package app.push.callback;

import android.content.Context;

import app.push.message.PushNotification;
import app.push.status.PushSwitchStatus;
import app.push.status.RegisterStatus;
import app.push.status.SubAliasStatus;
import app.push.status.SubTagsStatus;
import app.push.status.UnRegisterStatus;

/**
 * Receives messages, notification arrivals and clicks, and switch, register, unregister, alias and
 * tag statuses.
 */
public interface PushCallback {
  void onMessage(Context context, String message, String platformExtra);

  void onNotificationArrived(Context context, PushNotification notification);

  void onNotificationClicked(Context context, PushNotification notification);

  void onPushStatus(Context context, PushSwitchStatus status);

  void onRegisterStatus(Context context, RegisterStatus status);

  void onUnRegisterStatus(Context context, UnRegisterStatus status);

  void onSubAliasStatus(Context context, SubAliasStatus status);

  void onSubTagsStatus(Context context, SubTagsStatus status);
}
