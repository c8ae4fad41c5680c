/*
 * Checks that PluginDispatcher sends Pigeon replies through StandardMessageCodec. A result is
 * wrapped as a one-element list, and an error is sent as a three-entry list of the toString, the
 * simple class name, and the cause with the stack trace. The reply field's BinaryReply keeps the
 * last buffer sent.
 */
package app.push.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bridge.ChannelBridge;
import messaging.BinaryMessenger;
import messaging.StandardMessageCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** PluginDispatcher: a Pigeon result is wrapped and sent through the channel's codec. */
public class PigeonReplyTest {
  private final ByteBuffer[] sent = new ByteBuffer[1];
  /**
   * The BinaryReply lambda stores each encoded reply in sent for decodeSent to read.
   */
  private final PluginDispatcher reply = new PluginDispatcher((BinaryMessenger.BinaryReply) message -> sent[0] = message, 0,
      new ChannelBridge(null, 0, new ChannelMessageSender(null, "c", StandardMessageCodec.INSTANCE, null)));

  private Object decodeSent() {
    // Rewinds so the codec reads from the start of the buffer.
    sent[0].rewind();
    return StandardMessageCodec.INSTANCE.decode(sent[0]);
  }

  @Test
  public void resultIsSentAsAOneElementList() {
    ArrayList<Object> result = new ArrayList<>(Collections.singletonList("r"));

    new PluginDispatcher(reply, 0, new ArrayList<>()).deliverResult(result);

    // The outer list is the Pigeon wrapper, and the inner one is the result itself.
    assertEquals(Collections.singletonList(Collections.singletonList("r")), decodeSent());
  }

  @Test
  public void errorIsSentAsToStringClassAndDetails() {
    new PluginDispatcher(reply, 0, null).sendError(new RuntimeException("x"));

    List<?> error = (List<?>) decodeSent();
    assertEquals("java.lang.RuntimeException: x", error.get(0));
    assertEquals("RuntimeException", error.get(1));
    // The third entry starts with "Cause: null" because the exception has no cause.
    assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: java.lang.RuntimeException: x"));
  }
}
