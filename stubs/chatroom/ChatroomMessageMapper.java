// Stand-in for the IM SDK Flutter plugin's converters of V2 messages and message results to channel maps.
package chatroom;

import com.netease.nimlib.sdk.v2.message.V2NIMClientAntispamResult;
import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessagePin;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageQuickComment;
import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.message.result.V2NIMThreadMessageListResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatroomMessageMapper {
  private ChatroomMessageMapper() {
  }

  /**
   * Only four fields of the message go into the map, unlike the real plugin's converter, which
   * also sends the fields the Dart side reads, such as the message type, text and attachment; the
   * thread-list and send-result maps below reuse this short form for their messages.
   */
  public static Map<String, Object> messageToMap(V2NIMMessage message) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("messageClientId", message.getMessageClientId());
    map.put("senderId", message.getSenderId());
    map.put("conversationId", message.getConversationId());
    map.put("createTime", message.getCreateTime());
    return map;
  }

  public static Map<String, Object> p2pReadReceiptToMap(V2NIMP2PMessageReadReceipt receipt) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("conversationId", receipt.getConversationId());
    map.put("timestamp", receipt.getTimestamp());
    return map;
  }

  public static Map<String, Object> pinToMap(V2NIMMessagePin pin) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("operatorId", pin.getOperatorId());
    map.put("serverExtension", pin.getServerExtension());
    map.put("createTime", pin.getCreateTime());
    map.put("updateTime", pin.getUpdateTime());
    return map;
  }

  public static Map<String, Object> quickCommentToMap(V2NIMMessageQuickComment comment) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("operatorId", comment.getOperatorId());
    map.put("index", comment.getIndex());
    map.put("createTime", comment.getCreateTime());
    map.put("serverExtension", comment.getServerExtension());
    return map;
  }

  public static Map<String, Object> teamReadReceiptToMap(V2NIMTeamMessageReadReceipt receipt) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("conversationId", receipt.getConversationId());
    map.put("messageServerId", receipt.getMessageServerId());
    map.put("messageClientId", receipt.getMessageClientId());
    map.put("readCount", receipt.getReadCount());
    map.put("unreadCount", receipt.getUnreadCount());
    return map;
  }

  public static Map<String, Object> threadMessageListResultToMap(V2NIMThreadMessageListResult result) {
    List<Object> replies = new ArrayList<>();
    for (V2NIMMessage reply : result.getReplyList()) {
      replies.add(messageToMap(reply));
    }
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("message", messageToMap(result.getMessage()));
    map.put("timestamp", result.getTimestamp());
    map.put("replyCount", result.getReplyCount());
    map.put("replyList", replies);
    return map;
  }

  public static Map<String, Object> clientAntispamResultToMap(V2NIMClientAntispamResult result) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("operateType", result.getOperateType());
    map.put("replacedText", result.getReplacedText());
    return map;
  }

  public static Map<String, Object> sendMessageResultToMap(V2NIMSendMessageResult result) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("message", result.getMessage() != null ? messageToMap(result.getMessage()) : null);
    map.put("antispamResult", result.getAntispamResult());
    map.put("clientAntispamResult",
        result.getClientAntispamResult() != null ? clientAntispamResultToMap(result.getClientAntispamResult()) : null);
    return map;
  }

  public static Map<String, Object> collectionToMap(V2NIMCollection collection) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("collectionId", collection.getCollectionId());
    map.put("collectionType", collection.getCollectionType());
    map.put("collectionData", collection.getCollectionData());
    map.put("serverExtension", collection.getServerExtension());
    map.put("createTime", collection.getCreateTime());
    map.put("updateTime", collection.getUpdateTime());
    return map;
  }
}
