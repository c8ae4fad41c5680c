// Stand-in for the IM SDK's modify-message result.
package com.netease.nimlib.sdk.v2.message.result;

import com.netease.nimlib.sdk.v2.message.V2NIMClientAntispamResult;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;

public class V2NIMModifyMessageResult {
  private final V2NIMMessage message;
  private final int errorCode;
  private final String antispamResult;
  private final V2NIMClientAntispamResult clientAntispamResult;

  public V2NIMModifyMessageResult(V2NIMMessage message, int errorCode, String antispamResult, V2NIMClientAntispamResult clientAntispamResult) {
    this.message = message;
    this.errorCode = errorCode;
    this.antispamResult = antispamResult;
    this.clientAntispamResult = clientAntispamResult;
  }

  public V2NIMMessage getMessage() {
    return message;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getAntispamResult() {
    return antispamResult;
  }

  public V2NIMClientAntispamResult getClientAntispamResult() {
    return clientAntispamResult;
  }
}
