// Stand-in for the IM SDK's location attachment, read from its JSON form.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationAttachment implements MsgAttachment {
  private final JSONObject json;

  public LocationAttachment(String json) {
    try {
      this.json = new JSONObject(json);
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }

  public double getLatitude() {
    return json.optDouble("lat");
  }

  public double getLongitude() {
    return json.optDouble("lng");
  }

  public String getAddress() {
    return json.optString("title", null);
  }
}
