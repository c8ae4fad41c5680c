// Stand-in for the IM SDK's chatroom "queue partly cleared" notification.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;
import java.util.Map;

public class ChatRoomPartClearAttachment extends ChatRoomNotificationAttachment {
  private final Map<String, String> contentMap;
  private final ChatRoomQueueChangeType changeType;

  public ChatRoomPartClearAttachment(String operator, List<String> targets, Map<String, String> contentMap,
      ChatRoomQueueChangeType changeType) {
    super(NotificationType.ChatRoomQueueBatchChange, operator, targets);
    this.contentMap = contentMap;
    this.changeType = changeType;
  }

  public Map<String, String> getContentMap() {
    return contentMap;
  }

  public ChatRoomQueueChangeType getChatRoomQueueChangeType() {
    return changeType;
  }
}
