// Stand-in for the IM SDK's who may update a team.
package com.netease.nimlib.sdk.team.constant;

public enum TeamUpdateModeEnum {
  Manager, All
}
