// Stand-in for the IM SDK's user status subscription result.
package com.netease.nimlib.sdk.v2.subscription.result;

public class V2NIMUserStatusSubscribeResult {
  private final String accountId;
  private final long duration;
  private final long subscribeTime;

  public V2NIMUserStatusSubscribeResult(String accountId, long duration, long subscribeTime) {
    this.accountId = accountId;
    this.duration = duration;
    this.subscribeTime = subscribeTime;
  }

  public String getAccountId() {
    return accountId;
  }

  public long getDuration() {
    return duration;
  }

  public long getSubscribeTime() {
    return subscribeTime;
  }
}
