// Stand-in for the IM SDK's whether invitees must agree.
package com.netease.nimlib.sdk.team.constant;

public enum TeamBeInviteModeEnum {
  NeedAuth, NoAuth
}
