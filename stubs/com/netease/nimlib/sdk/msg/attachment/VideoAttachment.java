// Stand-in for the IM SDK's video attachment, read from its JSON form.
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment extends FileAttachment {
  public VideoAttachment(String json) {
    super(json);
  }

  public long getDuration() {
    return json.optLong("dur");
  }

  public int getWidth() {
    return json.optInt("w");
  }

  public int getHeight() {
    return json.optInt("h");
  }

  public String getThumbPathForSave() {
    return json.optString("thumbPathForSave", null);
  }

  public String getThumbUrl() {
    return json.optString("thumbUrl", null);
  }
}
