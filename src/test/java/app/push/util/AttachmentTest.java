/*
 * Round-trips IM message attachments between the map form used on the channel and SDK attachment
 * objects through PushUtils.buildAttachment and attachmentToMap. An image map becomes an
 * ImageAttachment, and its "sen" value goes from camel case to a snake-case scene key and back. A
 * custom map is kept by reference, and its messageType is rewritten from the type argument.
 */
package app.push.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class AttachmentTest {
  @Test
  public void attachmentsAreBuiltFromDartMapsAndConvertedBack() {
    Map<String, Object> image = new LinkedHashMap<>();
    image.put("path", "/a.png");
    image.put("size", 2048);
    image.put("md5", "m");
    image.put("url", "http://h/a.png");
    image.put("w", 640);
    image.put("h", 480);
    image.put("sen", "defaultIm");
    MsgAttachment attachment = PushUtils.buildAttachment(MsgTypeEnum.image, image);
    assertTrue(attachment instanceof ImageAttachment);
    // The map's "defaultIm" is stored as the scene key "default_im".
    assertEquals("default_im", ((ImageAttachment) attachment).getNosTokenSceneKey());

    Map<?, ?> map = PushUtils.attachmentToMap(MsgTypeEnum.image, attachment);
    assertEquals(640, map.get("w"));
    assertEquals(480, map.get("h"));
    assertEquals("/a.png", map.get("path"));
    // The int 2048 comes back as a Long, so the expected value needs the L suffix.
    assertEquals(2048L, map.get("size"));
    assertEquals("image", map.get("messageType"));
    assertEquals("defaultIm", map.get("sen"));

    Map<String, Object> custom = Map.of("kind", "dice", "messageType", "other");
    MsgAttachment customAttachment = PushUtils.buildAttachment(MsgTypeEnum.custom, custom);
    // The custom attachment keeps the very map it was given, not a copy.
    assertSame(custom, ((CustomAttachment) customAttachment).data);
    // The stored messageType "other" comes back as "custom", taken from the type argument.
    assertEquals(Map.of("kind", "dice", "messageType", "custom"), PushUtils.attachmentToMap(MsgTypeEnum.custom, customAttachment));
  }
}
