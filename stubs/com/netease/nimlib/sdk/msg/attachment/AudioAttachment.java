// Stand-in for the IM SDK's audio attachment, read from its JSON form.
package com.netease.nimlib.sdk.msg.attachment;

public class AudioAttachment extends FileAttachment {
  public AudioAttachment(String json) {
    super(json);
  }

  public long getDuration() {
    return json.optLong("dur");
  }

  public boolean getAutoTransform() {
    return json.optBoolean("autoTransform");
  }

  public String getText() {
    return json.optString("text", null);
  }
}
