// Stand-in for the IM SDK's per-message timing statistics, kept as its JSON.
package com.netease.nimlib.session;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeConsumingStatistics {
    private final JSONObject json;

    private TimeConsumingStatistics(JSONObject json) {
        this.json = json;
    }

    public static TimeConsumingStatistics parse(String text) throws JSONException {
        return new TimeConsumingStatistics(new JSONObject(text));
    }

    public JSONObject toJson() {
        return json;
    }
}
