// Stand-in for the IM SDK's team update notification: the updated fields and their new values.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachmentWithExtension;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.util.Map;

public class UpdateTeamAttachment extends NotificationAttachmentWithExtension {
  private final Map<TeamFieldEnum, Object> updatedFields;

  public UpdateTeamAttachment(Map<TeamFieldEnum, Object> updatedFields, Map<String, Object> extension) {
    super(NotificationType.UpdateTeam, extension);
    this.updatedFields = updatedFields;
  }

  public Map<TeamFieldEnum, Object> getUpdatedFields() {
    return updatedFields;
  }
}
