// Stand-in for the IM SDK's signalling call set-up result (the call result's fields).
package com.netease.nimlib.sdk.v2.avsignalling.result;

import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingRoomInfo;
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingRtcInfo;

public class V2NIMSignallingCallSetupResult extends V2NIMSignallingCallResult {
  public V2NIMSignallingCallSetupResult(V2NIMSignallingRoomInfo roomInfo, V2NIMSignallingRtcInfo rtcInfo, Integer callStatus) {
    super(roomInfo, rtcInfo, callStatus);
  }
}
