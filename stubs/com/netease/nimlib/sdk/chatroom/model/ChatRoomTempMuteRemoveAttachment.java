// Stand-in for the IM SDK's chatroom temporary-mute notification (Remove).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;

public class ChatRoomTempMuteRemoveAttachment extends ChatRoomNotificationAttachment {
  private final long muteDuration;

  public ChatRoomTempMuteRemoveAttachment(String operator, List<String> targets, long muteDuration) {
    super(NotificationType.ChatRoomMemberTempMuteRemove, operator, targets);
    this.muteDuration = muteDuration;
  }

  public long getMuteDuration() {
    return muteDuration;
  }
}
