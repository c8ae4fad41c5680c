// Stand-in for the Meizu push SDK's unregister status.
package app.push.status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads isUnRegisterSuccess (default false) and packageName from JSON.
 */
public class UnRegisterStatus {
  public boolean unRegisterSuccess;
  public String packageName;

  public static UnRegisterStatus parse(String json) throws JSONException {
    JSONObject object = new JSONObject(json);
    UnRegisterStatus status = new UnRegisterStatus();
    status.unRegisterSuccess = object.optBoolean("isUnRegisterSuccess", false);
    status.packageName = object.optString("packageName", null);
    return status;
  }
}
