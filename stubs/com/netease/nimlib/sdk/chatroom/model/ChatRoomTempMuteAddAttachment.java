// Stand-in for the IM SDK's chatroom temporary-mute notification (Add).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;

public class ChatRoomTempMuteAddAttachment extends ChatRoomNotificationAttachment {
  private final long muteDuration;

  public ChatRoomTempMuteAddAttachment(String operator, List<String> targets, long muteDuration) {
    super(NotificationType.ChatRoomMemberTempMuteAdd, operator, targets);
    this.muteDuration = muteDuration;
  }

  public long getMuteDuration() {
    return muteDuration;
  }
}
