// Stand-in for the Meizu push SDK's push switch status.
package app.push.status;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSwitchStatus {
  public String code;

  public static PushSwitchStatus parse(String json) throws JSONException {
    PushSwitchStatus status = new PushSwitchStatus();
    status.code = new JSONObject(json).optString("code", null);
    return status;
  }
}
