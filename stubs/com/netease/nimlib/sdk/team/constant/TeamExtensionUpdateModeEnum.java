// Stand-in for the IM SDK's who may update a team's extension.
package com.netease.nimlib.sdk.team.constant;

public enum TeamExtensionUpdateModeEnum {
  Manager, All
}
