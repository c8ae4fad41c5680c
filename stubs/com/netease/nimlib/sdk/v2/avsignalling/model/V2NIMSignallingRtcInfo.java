// Stand-in for the IM SDK's signalling RTC info.
package com.netease.nimlib.sdk.v2.avsignalling.model;

public class V2NIMSignallingRtcInfo {
  private final String rtcParams;
  private final String rtcToken;
  private final Long rtcTokenTtl;

  public V2NIMSignallingRtcInfo(String rtcParams, String rtcToken, Long rtcTokenTtl) {
    this.rtcParams = rtcParams;
    this.rtcToken = rtcToken;
    this.rtcTokenTtl = rtcTokenTtl;
  }

  public String getRtcParams() {
    return rtcParams;
  }

  public String getRtcToken() {
    return rtcToken;
  }

  public Long getRtcTokenTtl() {
    return rtcTokenTtl;
  }
}
