// Stand-in for the IM SDK's team member mute notification.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;
import java.util.Map;

public class MuteMemberAttachment extends MemberChangeAttachment {
  private final boolean mute;

  public MuteMemberAttachment(List<String> targets, boolean mute, Map<String, Object> extension) {
    super(NotificationType.MuteTeamMember, targets, extension);
    this.mute = mute;
  }

  public boolean isMute() {
    return mute;
  }
}
