// Stand-in for the IM SDK's signalling event type.
package com.netease.nimlib.sdk.v2.avsignalling.enums;

public enum V2NIMSignallingEventType {
  V2NIM_SIGNALLING_EVENT_TYPE_CLOSE(1),
  V2NIM_SIGNALLING_EVENT_TYPE_JOIN(2),
  V2NIM_SIGNALLING_EVENT_TYPE_INVITE(3),
  V2NIM_SIGNALLING_EVENT_TYPE_CANCEL_INVITE(4),
  V2NIM_SIGNALLING_EVENT_TYPE_REJECT(5),
  V2NIM_SIGNALLING_EVENT_TYPE_ACCEPT(6),
  V2NIM_SIGNALLING_EVENT_TYPE_LEAVE(7),
  V2NIM_SIGNALLING_EVENT_TYPE_CONTROL(8);

  private final int value;

  V2NIMSignallingEventType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
