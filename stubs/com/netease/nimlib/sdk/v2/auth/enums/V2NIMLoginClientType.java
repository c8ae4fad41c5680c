// Stand-in for the IM SDK's login client type.
package com.netease.nimlib.sdk.v2.auth.enums;

public enum V2NIMLoginClientType {
  V2NIM_LOGIN_CLIENT_TYPE_UNKNOWN(0),
  V2NIM_LOGIN_CLIENT_TYPE_ANDROID(1),
  V2NIM_LOGIN_CLIENT_TYPE_IOS(2),
  V2NIM_LOGIN_CLIENT_TYPE_PC(4),
  V2NIM_LOGIN_CLIENT_TYPE_WEB(16);

  private final int value;

  V2NIMLoginClientType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
