// Stand-in for the Meizu push SDK's alias subscription status.
package app.push.status;

import org.json.JSONException;
import org.json.JSONObject;

public class SubAliasStatus {
  public String code;

  public static SubAliasStatus parse(String json) throws JSONException {
    SubAliasStatus status = new SubAliasStatus();
    status.code = new JSONObject(json).optString("code", null);
    return status;
  }
}
