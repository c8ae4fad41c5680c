// Stand-in for the IM SDK's thread (root message and replies) result.
package com.netease.nimlib.sdk.v2.message.result;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import java.util.List;

public class V2NIMThreadMessageListResult {
  private final V2NIMMessage message;
  private final long timestamp;
  private final int replyCount;
  private final List<V2NIMMessage> replyList;

  public V2NIMThreadMessageListResult(V2NIMMessage message, long timestamp, int replyCount, List<V2NIMMessage> replyList) {
    this.message = message;
    this.timestamp = timestamp;
    this.replyCount = replyCount;
    this.replyList = replyList;
  }

  public V2NIMMessage getMessage() {
    return message;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public int getReplyCount() {
    return replyCount;
  }

  public List<V2NIMMessage> getReplyList() {
    return replyList;
  }
}
