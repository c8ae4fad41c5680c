// Stand-in for the IM SDK's signalling room member.
package com.netease.nimlib.sdk.v2.avsignalling.model;

public class V2NIMSignallingMember {
  private final String accountId;
  private final long uid;
  private final String deviceId;
  private final long expireTime;
  private final long joinTime;

  public V2NIMSignallingMember(String accountId, long uid, String deviceId, long expireTime, long joinTime) {
    this.accountId = accountId;
    this.uid = uid;
    this.deviceId = deviceId;
    this.expireTime = expireTime;
    this.joinTime = joinTime;
  }

  public String getAccountId() {
    return accountId;
  }

  public long getUid() {
    return uid;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public long getExpireTime() {
    return expireTime;
  }

  public long getJoinTime() {
    return joinTime;
  }
}
