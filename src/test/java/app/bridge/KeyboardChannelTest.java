package app.bridge;

import static org.junit.Assert.assertEquals;

import channel.MethodCall;
import embedding.FlutterEngine;
import messaging.CodecHolder;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A5: "flutter/keyboard", bound by ChannelHandler(BinaryMessenger), answers the held keys. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardChannelTest {
  @Test
  public void getKeyboardStateMapsHeldPhysicalKeysToLogicalKeys() {
    FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
    engine.keyResponder.sendKeyEvent(true, 0x61L, 0x70004L, 1000);
    engine.keyResponder.sendKeyEvent(true, 0x62L, 0x70005L, 1001);
    engine.keyResponder.sendKeyEvent(false, 0x62L, 0x70005L, 1002);
    Object[] answer = new Object[1];

    engine.getDartExecutor().dispatch("flutter/keyboard",
        CodecHolder.INSTANCE.encodeMethodCall(new MethodCall("getKeyboardState", null)),
        reply -> answer[0] = CodecHolder.INSTANCE.decodeEnvelope((java.nio.ByteBuffer) reply.rewind()));

    assertEquals(Collections.singletonMap(0x70004L, 0x61L), answer[0]);
  }
}
