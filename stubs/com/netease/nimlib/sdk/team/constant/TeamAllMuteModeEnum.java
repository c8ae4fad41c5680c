// Stand-in for the IM SDK's team-wide mute mode.
package com.netease.nimlib.sdk.team.constant;

public enum TeamAllMuteModeEnum {
  Cancel, MuteNormal, MuteALL
}
