// Stand-in for the IM SDK's file attachment, read from its JSON form.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
  protected final JSONObject json;

  public FileAttachment(String json) {
    try {
      this.json = new JSONObject(json);
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }

  public String getPath() {
    return json.optString("path", null);
  }

  public long getSize() {
    return json.optLong("size");
  }

  public String getMd5() {
    return json.optString("md5", null);
  }

  public String getUrl() {
    return json.optString("url", null);
  }

  public String getDisplayName() {
    return json.optString("name", null);
  }

  public String getExtension() {
    return json.optString("ext", null);
  }

  public long getExpire() {
    return json.optLong("expire");
  }

  public boolean isForceUpload() {
    return json.optBoolean("force_upload");
  }

  public String getThumbPath() {
    return json.optString("thumbPath", null);
  }

  public String getNosTokenSceneKey() {
    return json.optString("sen", null);
  }
}
