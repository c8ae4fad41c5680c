// Stand-in for the IM SDK's team member change notification.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachmentWithExtension;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;
import java.util.Map;

public class MemberChangeAttachment extends NotificationAttachmentWithExtension {
  private final List<String> targets;

  public MemberChangeAttachment(NotificationType type, List<String> targets, Map<String, Object> extension) {
    super(type, extension);
    this.targets = targets;
  }

  public List<String> getTargets() {
    return targets;
  }
}
