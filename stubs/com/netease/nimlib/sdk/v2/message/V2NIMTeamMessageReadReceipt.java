// Stand-in for the IM SDK's team message read receipt.
package com.netease.nimlib.sdk.v2.message;

public class V2NIMTeamMessageReadReceipt {
  private final String conversationId;
  private final String messageServerId;
  private final String messageClientId;
  private final int readCount;
  private final int unreadCount;

  public V2NIMTeamMessageReadReceipt(String conversationId, String messageServerId, String messageClientId, int readCount, int unreadCount) {
    this.conversationId = conversationId;
    this.messageServerId = messageServerId;
    this.messageClientId = messageClientId;
    this.readCount = readCount;
    this.unreadCount = unreadCount;
  }

  public String getConversationId() {
    return conversationId;
  }

  public String getMessageServerId() {
    return messageServerId;
  }

  public String getMessageClientId() {
    return messageClientId;
  }

  public int getReadCount() {
    return readCount;
  }

  public int getUnreadCount() {
    return unreadCount;
  }
}
