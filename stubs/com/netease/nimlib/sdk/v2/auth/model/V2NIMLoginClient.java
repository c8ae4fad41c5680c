// Stand-in for the IM SDK's logged-in client.
package com.netease.nimlib.sdk.v2.auth.model;

import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType;

public class V2NIMLoginClient {
  private final V2NIMLoginClientType type;
  private final String os;
  private final long timestamp;
  private final String customTag;
  private final int customClientType;
  private final String clientId;

  public V2NIMLoginClient(V2NIMLoginClientType type, String os, long timestamp, String customTag, int customClientType, String clientId) {
    this.type = type;
    this.os = os;
    this.timestamp = timestamp;
    this.customTag = customTag;
    this.customClientType = customClientType;
    this.clientId = clientId;
  }

  public V2NIMLoginClientType getType() {
    return type;
  }

  public String getOs() {
    return os;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getCustomTag() {
    return customTag;
  }

  public int getCustomClientType() {
    return customClientType;
  }

  public String getClientId() {
    return clientId;
  }
}
