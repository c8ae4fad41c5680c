// Stand-in for the IM SDK's chatroom notification attachment: operator and target accounts.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;

/**
 * The SDK class also gives the operator's and targets' nicknames and an extension map, which this
 * stub lacks.
 */
public class ChatRoomNotificationAttachment extends NotificationAttachment {
  private final String operator;
  private final List<String> targets;

  public ChatRoomNotificationAttachment(NotificationType type, String operator, List<String> targets) {
    super(type);
    this.operator = operator;
    this.targets = targets;
  }

  public String getOperator() {
    return operator;
  }

  public List<String> getTargets() {
    return targets;
  }
}
