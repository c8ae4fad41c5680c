// Stand-in for the IM SDK's quick comment on a message.
package com.netease.nimlib.sdk.v2.message;

public class V2NIMMessageQuickComment {
  private final String operatorId;
  private final long index;
  private final long createTime;
  private final String serverExtension;

  public V2NIMMessageQuickComment(String operatorId, long index, long createTime, String serverExtension) {
    this.operatorId = operatorId;
    this.index = index;
    this.createTime = createTime;
    this.serverExtension = serverExtension;
  }

  public String getOperatorId() {
    return operatorId;
  }

  public long getIndex() {
    return index;
  }

  public long getCreateTime() {
    return createTime;
  }

  public String getServerExtension() {
    return serverExtension;
  }
}
