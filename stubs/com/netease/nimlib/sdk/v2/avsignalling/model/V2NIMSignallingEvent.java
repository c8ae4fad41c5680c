// Stand-in for the IM SDK's signalling event.
package com.netease.nimlib.sdk.v2.avsignalling.model;

import com.netease.nimlib.sdk.v2.avsignalling.enums.V2NIMSignallingEventType;

public class V2NIMSignallingEvent {
  private final V2NIMSignallingEventType eventType;
  private final V2NIMSignallingChannelInfo channelInfo;
  private final String operatorAccountId;
  private final String serverExtension;
  private final long time;
  private final String inviteeAccountId;
  private final String inviterAccountId;
  private final String requestId;
  private final V2NIMSignallingPushConfig pushConfig;
  private final boolean unreadEnabled;
  private final V2NIMSignallingMember member;

  public V2NIMSignallingEvent() {
    this(null, null, null, null, 0, null, null, null, null, false, null);
  }

  public V2NIMSignallingEvent(V2NIMSignallingEventType eventType, V2NIMSignallingChannelInfo channelInfo, String operatorAccountId, String serverExtension, long time, String inviteeAccountId, String inviterAccountId, String requestId, V2NIMSignallingPushConfig pushConfig, boolean unreadEnabled, V2NIMSignallingMember member) {
    this.eventType = eventType;
    this.channelInfo = channelInfo;
    this.operatorAccountId = operatorAccountId;
    this.serverExtension = serverExtension;
    this.time = time;
    this.inviteeAccountId = inviteeAccountId;
    this.inviterAccountId = inviterAccountId;
    this.requestId = requestId;
    this.pushConfig = pushConfig;
    this.unreadEnabled = unreadEnabled;
    this.member = member;
  }

  public V2NIMSignallingEventType getEventType() {
    return eventType;
  }

  public V2NIMSignallingChannelInfo getChannelInfo() {
    return channelInfo;
  }

  public String getOperatorAccountId() {
    return operatorAccountId;
  }

  public String getServerExtension() {
    return serverExtension;
  }

  public long getTime() {
    return time;
  }

  public String getInviteeAccountId() {
    return inviteeAccountId;
  }

  public String getInviterAccountId() {
    return inviterAccountId;
  }

  public String getRequestId() {
    return requestId;
  }

  public V2NIMSignallingPushConfig getPushConfig() {
    return pushConfig;
  }

  public boolean isUnreadEnabled() {
    return unreadEnabled;
  }

  public V2NIMSignallingMember getMember() {
    return member;
  }
}
