// Stand-in for the IM SDK's signalling channel type.
package com.netease.nimlib.sdk.v2.avsignalling.enums;

public enum V2NIMSignallingChannelType {
  V2NIM_SIGNALLING_CHANNEL_TYPE_AUDIO(1),
  V2NIM_SIGNALLING_CHANNEL_TYPE_VIDEO(2),
  V2NIM_SIGNALLING_CHANNEL_TYPE_CUSTOM(3);

  private final int value;

  V2NIMSignallingChannelType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
