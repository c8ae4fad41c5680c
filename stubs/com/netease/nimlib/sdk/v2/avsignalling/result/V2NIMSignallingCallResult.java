// Stand-in for the IM SDK's signalling call result.
package com.netease.nimlib.sdk.v2.avsignalling.result;

import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingRoomInfo;
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingRtcInfo;

public class V2NIMSignallingCallResult {
  private final V2NIMSignallingRoomInfo roomInfo;
  private final V2NIMSignallingRtcInfo rtcInfo;
  private final Integer callStatus;

  public V2NIMSignallingCallResult(V2NIMSignallingRoomInfo roomInfo, V2NIMSignallingRtcInfo rtcInfo, Integer callStatus) {
    this.roomInfo = roomInfo;
    this.rtcInfo = rtcInfo;
    this.callStatus = callStatus;
  }

  public V2NIMSignallingRoomInfo getRoomInfo() {
    return roomInfo;
  }

  public V2NIMSignallingRtcInfo getRtcInfo() {
    return rtcInfo;
  }

  public Integer getCallStatus() {
    return callStatus;
  }
}
