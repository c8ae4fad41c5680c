// Stand-in for the Meizu push SDK's message data, parsed from the intent's "messageValue" JSON.
package app.push.message;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses message JSON into public fields; missing strings mostly become null, but activity, webUrl
 * and selfDefineActions default to empty and clickType to 0; extras and notifyInfo stay null when
 * absent.
 */
public class PushMessageData {
  public String taskId;
  public String seqId;
  public String pushTimestamp;
  public String packageName;
  public String message;
  public String title;
  public String content;
  public int clickType;
  public String activity;
  public String webUrl;
  public String uriPackageName;
  public String selfDefineActions;
  public HashMap<String, String> extras;
  public NotifyInfo notifyInfo;

  public static PushMessageData parse(String json) throws JSONException {
    JSONObject object = new JSONObject(json);
    PushMessageData data = new PushMessageData();
    data.taskId = object.optString("taskId", null);
    data.seqId = object.optString("seqId", null);
    data.pushTimestamp = object.optString("pushTimestamp", null);
    data.packageName = object.optString("packageName", null);
    data.title = object.optString("title", null);
    data.content = object.optString("content", null);
    data.clickType = object.optInt("clickType", 0);
    data.activity = object.optString("activity", "");
    data.webUrl = object.optString("webUrl", "");
    data.uriPackageName = object.optString("uriPackageName", null);
    data.selfDefineActions = object.optString("selfDefineActions", "");
    JSONObject extras = object.optJSONObject("extras");
    if (extras != null) {
      data.extras = new HashMap<>();
      for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
        String key = keys.next();
        data.extras.put(key, extras.getString(key));
      }
    }
    JSONObject notify = object.optJSONObject("notifyInfo");
    if (notify != null) {
      data.notifyInfo = new NotifyInfo();
      data.notifyInfo.notifyId = notify.optInt("notifyId", 0);
      data.notifyInfo.notifyKey = notify.optString("notifyKey", null);
      data.notifyInfo.signature = notify.optString("signature", null);
    }
    return data;
  }
}
