// Stand-in for the IM SDK's local anti-spam verdict.
package com.netease.nimlib.sdk.v2.message;

public class V2NIMClientAntispamResult {
  private final int operateType;
  private final String replacedText;

  public V2NIMClientAntispamResult(int operateType, String replacedText) {
    this.operateType = operateType;
    this.replacedText = replacedText;
  }

  public int getOperateType() {
    return operateType;
  }

  public String getReplacedText() {
    return replacedText;
  }
}
