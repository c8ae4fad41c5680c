// Stand-in for the IM SDK's V2 team.
package com.netease.nimlib.sdk.v2.team.model;

public class V2NIMTeam {
  private final String teamId;
  private final String name;
  private final String ownerAccountId;
  private final int memberCount;

  public V2NIMTeam(String teamId, String name, String ownerAccountId, int memberCount) {
    this.teamId = teamId;
    this.name = name;
    this.ownerAccountId = ownerAccountId;
    this.memberCount = memberCount;
  }

  public String getTeamId() {
    return teamId;
  }

  public String getName() {
    return name;
  }

  public String getOwnerAccountId() {
    return ownerAccountId;
  }

  public int getMemberCount() {
    return memberCount;
  }
}
