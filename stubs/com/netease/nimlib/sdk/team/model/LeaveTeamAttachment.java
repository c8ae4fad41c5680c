// Stand-in for the IM SDK's team notification (LeaveTeam).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachmentWithExtension;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.Map;

public class LeaveTeamAttachment extends NotificationAttachmentWithExtension {
  public LeaveTeamAttachment(Map<String, Object> extension) {
    super(NotificationType.LeaveTeam, extension);
  }
}
