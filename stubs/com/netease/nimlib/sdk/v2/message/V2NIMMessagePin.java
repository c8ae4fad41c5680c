// Stand-in for the IM SDK's pin of a message.
package com.netease.nimlib.sdk.v2.message;

public class V2NIMMessagePin {
  private final String operatorId;
  private final String serverExtension;
  private final long createTime;
  private final long updateTime;

  public V2NIMMessagePin(String operatorId, String serverExtension, long createTime, long updateTime) {
    this.operatorId = operatorId;
    this.serverExtension = serverExtension;
    this.createTime = createTime;
    this.updateTime = updateTime;
  }

  public String getOperatorId() {
    return operatorId;
  }

  public String getServerExtension() {
    return serverExtension;
  }

  public long getCreateTime() {
    return createTime;
  }

  public long getUpdateTime() {
    return updateTime;
  }
}
