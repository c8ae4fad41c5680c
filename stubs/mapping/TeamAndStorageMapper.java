// Stand-in for the IM SDK Flutter plugin's converters of V2 team and storage results to channel maps.
package mapping;

import com.netease.nimlib.sdk.v2.storage.result.V2NIMGetMediaResourceInfoResult;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TeamAndStorageMapper {
  private TeamAndStorageMapper() {
  }

  public static Map<String, Object> teamToMap(V2NIMTeam team) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("teamId", team.getTeamId());
    map.put("name", team.getName());
    map.put("ownerAccountId", team.getOwnerAccountId());
    map.put("memberCount", team.getMemberCount());
    return map;
  }

  public static Map<String, Object> mediaResourceInfoToMap(V2NIMGetMediaResourceInfoResult result) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("url", result.getUrl());
    map.put("authHeaders", result.getAuthHeaders());
    return map;
  }
}
