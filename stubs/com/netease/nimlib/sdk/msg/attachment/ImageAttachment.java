// Stand-in for the IM SDK's image attachment, read from its JSON form.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {
  public ImageAttachment(String json) {
    super(json);
  }

  public int getWidth() {
    return json.optInt("w");
  }

  public int getHeight() {
    return json.optInt("h");
  }

  public String getThumbUrl() {
    return json.optString("thumbUrl", null);
  }
}
