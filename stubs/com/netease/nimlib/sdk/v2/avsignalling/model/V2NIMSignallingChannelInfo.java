// Stand-in for the IM SDK's signalling channel info.
package com.netease.nimlib.sdk.v2.avsignalling.model;

import com.netease.nimlib.sdk.v2.avsignalling.enums.V2NIMSignallingChannelType;

public class V2NIMSignallingChannelInfo {
  private final String channelName;
  private final String channelId;
  private final V2NIMSignallingChannelType channelType;
  private final long createTime;
  private final long expireTime;
  private final String channelExtension;
  private final String creatorAccountId;

  public V2NIMSignallingChannelInfo(String channelName, String channelId, V2NIMSignallingChannelType channelType, long createTime, long expireTime, String channelExtension, String creatorAccountId) {
    this.channelName = channelName;
    this.channelId = channelId;
    this.channelType = channelType;
    this.createTime = createTime;
    this.expireTime = expireTime;
    this.channelExtension = channelExtension;
    this.creatorAccountId = creatorAccountId;
  }

  public String getChannelName() {
    return channelName;
  }

  public String getChannelId() {
    return channelId;
  }

  public V2NIMSignallingChannelType getChannelType() {
    return channelType;
  }

  public long getCreateTime() {
    return createTime;
  }

  public long getExpireTime() {
    return expireTime;
  }

  public String getChannelExtension() {
    return channelExtension;
  }

  public String getCreatorAccountId() {
    return creatorAccountId;
  }
}
