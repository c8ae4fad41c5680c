// Stand-in for the IM SDK's team fields.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
  Name,
  ICON,
  Introduce,
  Announcement,
  Extension,
  Ext_Server_Only,
  VerifyType,
  InviteMode,
  BeInviteMode,
  TeamUpdateMode,
  TeamExtensionUpdateMode,
  AllMute,
  MaxMemberCount,
  undefined
}
