// Stand-in for the IM SDK's custom user status publish result.
package com.netease.nimlib.sdk.v2.subscription.result;

public class V2NIMCustomUserStatusPublishResult {
  private final String uniqueId;
  private final String serverId;
  private final long publishTime;

  public V2NIMCustomUserStatusPublishResult(String uniqueId, String serverId, long publishTime) {
    this.uniqueId = uniqueId;
    this.serverId = serverId;
    this.publishTime = publishTime;
  }

  public String getUniqueId() {
    return uniqueId;
  }

  public String getServerId() {
    return serverId;
  }

  public long getPublishTime() {
    return publishTime;
  }
}
