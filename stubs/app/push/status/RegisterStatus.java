// Stand-in for the Meizu push SDK's register status (push id, its lifetime in seconds).
package app.push.status;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterStatus {
  public String pushId;
  public String packageName;
  public int expireTime;

  public static RegisterStatus parse(String json) throws JSONException {
    JSONObject object = new JSONObject(json);
    RegisterStatus status = new RegisterStatus();
    status.pushId = object.optString("pushId", null);
    status.packageName = object.optString("packageName", null);
    status.expireTime = object.optInt("expireTime", 0);
    return status;
  }
}
