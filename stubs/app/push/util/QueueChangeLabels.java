// Stand-in for the IM SDK Flutter plugin's Dart labels of enums, by enum class (chatroom queue changes).
package app.push.util;

import com.netease.nimlib.sdk.msg.constant.ChatRoomQueueChangeType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class QueueChangeLabels {
  public static final Map<Class<?>, Map<?, String>> enumLabels = new HashMap<>();

  static {
    Map<ChatRoomQueueChangeType, String> queueChange = new EnumMap<>(ChatRoomQueueChangeType.class);
    queueChange.put(ChatRoomQueueChangeType.undefined, "undefined");
    queueChange.put(ChatRoomQueueChangeType.OFFER, "offer");
    queueChange.put(ChatRoomQueueChangeType.POLL, "poll");
    queueChange.put(ChatRoomQueueChangeType.DROP, "drop");
    queueChange.put(ChatRoomQueueChangeType.PARTCLEAR, "partialClear");
    queueChange.put(ChatRoomQueueChangeType.BATCH_UPDATE, "batchUpdate");
    enumLabels.put(ChatRoomQueueChangeType.class, queueChange);
  }

  private QueueChangeLabels() {
  }
}
