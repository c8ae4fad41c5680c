// Stand-in for the Meizu push SDK's tag subscription status.
package app.push.status;

import org.json.JSONException;
import org.json.JSONObject;

public class SubTagsStatus {
  public String code;

  public static SubTagsStatus parse(String json) throws JSONException {
    SubTagsStatus status = new SubTagsStatus();
    status.code = new JSONObject(json).optString("code", null);
    return status;
  }
}
