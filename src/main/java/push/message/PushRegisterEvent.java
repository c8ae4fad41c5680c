/*
 * Builds the JSON string for a push registration event from a fixed message type and event id,
 * plus the caller-set package and event time.
 */
package push.message;

import app.push.util.PushUtils;

import android.text.TextUtils;

import org.json.JSONObject;

public final class PushRegisterEvent {
    public String appPackage;

    public long eventTime;

    public String toJson() {
        JSONObject json = new JSONObject();

        // putOpt may throw JSONException. Any exception in this block is logged instead of thrown,
        // and whatever keys were added before it still appear in the returned string.
        try {
            json.putOpt("messageType", 4096);
            json.putOpt("eventID", "push_register");
            // putOpt skips null values, so a null appPackage leaves the key out instead of writing
            // JSON null.
            json.putOpt("appPackage", appPackage);
            json.putOpt("eventTime", eventTime);
            if (!TextUtils.isEmpty(null)){
                json.putOpt("globalID", null);
            }
            if (!TextUtils.isEmpty(null)){
                json.putOpt("taskID", null);
            }
            if (!TextUtils.isEmpty(null)) {
                json.putOpt("property", null);
            }
        } catch (Exception e) {
            PushUtils.logError(e.getLocalizedMessage());
        }
        return json.toString();
    }
}
