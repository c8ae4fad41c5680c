// Stand-in for the Meizu push SDK's mapping of message data to the callback's notification message.
package app.push.mapper;

import app.push.message.PushMessageData;
import app.push.message.PushNotification;

public final class PushMessageMapper {
  private PushMessageMapper() {
  }

  public static PushNotification map(PushMessageData data) {
    PushNotification notification = new PushNotification();
    notification.taskId = data.taskId;
    notification.title = data.title;
    notification.content = data.content;
    notification.selfDefineActions = data.selfDefineActions;
    return notification;
  }
}
