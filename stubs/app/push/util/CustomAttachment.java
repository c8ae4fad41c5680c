// Stand-in for the IM SDK Flutter plugin's custom attachment: the map Dart gave.
package app.push.util;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.Map;

public final class CustomAttachment implements MsgAttachment {
  public final Map<String, Object> data;

  public CustomAttachment(Map<String, Object> data) {
    this.data = data;
  }
}
