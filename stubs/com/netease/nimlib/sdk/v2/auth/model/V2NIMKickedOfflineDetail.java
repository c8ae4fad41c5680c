// Stand-in for the IM SDK's details of being kicked offline.
package com.netease.nimlib.sdk.v2.auth.model;

import com.netease.nimlib.sdk.v2.auth.enums.V2NIMKickedOfflineReason;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType;

public class V2NIMKickedOfflineDetail {
  private final V2NIMKickedOfflineReason reason;
  private final String reasonDesc;
  private final V2NIMLoginClientType clientType;
  private final int customClientType;

  public V2NIMKickedOfflineDetail(V2NIMKickedOfflineReason reason, String reasonDesc, V2NIMLoginClientType clientType, int customClientType) {
    this.reason = reason;
    this.reasonDesc = reasonDesc;
    this.clientType = clientType;
    this.customClientType = customClientType;
  }

  public V2NIMKickedOfflineReason getReason() {
    return reason;
  }

  public String getReasonDesc() {
    return reasonDesc;
  }

  public V2NIMLoginClientType getClientType() {
    return clientType;
  }

  public int getCustomClientType() {
    return customClientType;
  }
}
