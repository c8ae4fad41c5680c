// Stand-in for the IM SDK Flutter plugin's converters of notification attachments to channel maps.
package app.push.util;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds insertion-ordered channel maps from two kinds of attachment, each tagged with the
 * notification message-type label from TypeLabels.
 */
public final class ChatroomAttachmentMapper {
  public static final ChatroomAttachmentMapper INSTANCE = new ChatroomAttachmentMapper();

  private ChatroomAttachmentMapper() {
  }

  public static Map<String, Object> notificationToMap(ChatRoomNotificationAttachment attachment) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("operator", attachment.getOperator());
    map.put("targets", attachment.getTargets());
    map.put("messageType", TypeLabels.messageTypeName(MsgTypeEnum.notification));
    return map;
  }

  public static Map<String, Object> memberChangeToMap(MemberChangeAttachment attachment) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("targets", attachment.getTargets());
    map.put("extension", attachment.getExtension());
    map.put("messageType", TypeLabels.messageTypeName(MsgTypeEnum.notification));
    return map;
  }
}
