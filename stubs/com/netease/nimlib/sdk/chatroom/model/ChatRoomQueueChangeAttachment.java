// Stand-in for the IM SDK's chatroom queue change notification.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;
import java.util.Map;

public class ChatRoomQueueChangeAttachment extends ChatRoomNotificationAttachment {
  private final String key;
  private final String content;
  private final Map<String, String> contentMap;
  private final ChatRoomQueueChangeType changeType;

  public ChatRoomQueueChangeAttachment(String operator, List<String> targets, String key, String content,
      Map<String, String> contentMap, ChatRoomQueueChangeType changeType) {
    super(NotificationType.ChatRoomQueueChange, operator, targets);
    this.key = key;
    this.content = content;
    this.contentMap = contentMap;
    this.changeType = changeType;
  }

  public String getKey() {
    return key;
  }

  public String getContent() {
    return content;
  }

  public Map<String, String> getContentMap() {
    return contentMap;
  }

  public ChatRoomQueueChangeType getChatRoomQueueChangeType() {
    return changeType;
  }
}
