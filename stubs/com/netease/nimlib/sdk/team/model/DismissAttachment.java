// Stand-in for the IM SDK's team notification (DismissTeam).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachmentWithExtension;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.Map;

public class DismissAttachment extends NotificationAttachmentWithExtension {
  public DismissAttachment(Map<String, Object> extension) {
    super(NotificationType.DismissTeam, extension);
  }
}
