// Stand-in for the IM SDK's (V1) message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class IMMessage {
  private final String fromAccount;
  private final String content;

  public IMMessage(String fromAccount, String content) {
    this.fromAccount = fromAccount;
    this.content = content;
  }

  public String getFromAccount() {
    return fromAccount;
  }

  public String getContent() {
    return content;
  }

  /**
   * From here on the getters return a fixed null or 0, while the SDK's message returns its own
   * values.
   */
  public String getUuid() {
    return null;
  }

  public long getServerId() {
    return 0L;
  }

  public long getTime() {
    return 0L;
  }

  public String getSessionId() {
    return null;
  }

  public SessionTypeEnum getSessionType() {
    return null;
  }

  public MsgTypeEnum getMsgType() {
    return null;
  }
}
