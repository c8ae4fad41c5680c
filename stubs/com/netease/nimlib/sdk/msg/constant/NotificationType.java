// Stand-in for the IM SDK's notification type.
package com.netease.nimlib.sdk.msg.constant;

/**
 * The SDK enum has further team and chatroom types, such as PassTeamApply and TransferOwner, which
 * this stub lacks.
 */
public enum NotificationType {
  InviteMember(0),
  KickMember(1),
  LeaveTeam(2),
  UpdateTeam(3),
  DismissTeam(4),
  MuteTeamMember(10),
  ChatRoomMemberIn(301),
  ChatRoomMemberExit(302),
  ChatRoomMemberTempMuteAdd(306),
  ChatRoomMemberTempMuteRemove(307),
  ChatRoomQueueChange(313),
  ChatRoomQueueBatchChange(316);

  private final int value;

  NotificationType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
