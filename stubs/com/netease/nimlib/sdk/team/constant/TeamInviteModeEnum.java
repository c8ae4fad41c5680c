// Stand-in for the IM SDK's who may invite to a team.
package com.netease.nimlib.sdk.team.constant;

public enum TeamInviteModeEnum {
  Manager, All
}
