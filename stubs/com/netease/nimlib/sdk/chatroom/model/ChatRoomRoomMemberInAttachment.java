// Stand-in for the IM SDK's "member entered the chatroom" notification.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;

public class ChatRoomRoomMemberInAttachment extends ChatRoomNotificationAttachment {
  private final boolean muted;
  private final boolean tempMuted;
  private final long tempMutedTime;

  public ChatRoomRoomMemberInAttachment(String operator, List<String> targets, boolean muted, boolean tempMuted,
      long tempMutedTime) {
    super(NotificationType.ChatRoomMemberIn, operator, targets);
    this.muted = muted;
    this.tempMuted = tempMuted;
    this.tempMutedTime = tempMutedTime;
  }

  public boolean isMuted() {
    return muted;
  }

  public boolean isTempMuted() {
    return tempMuted;
  }

  public long getTempMutedTime() {
    return tempMutedTime;
  }
}
