/*
 * Checks how the SDK callback adapters turn answers into ResultMessage objects. Each call below
 * adds one message to results through the waiting callback, so the assertions read them back in
 * call order. Success goes through the optional mapper, while failures and exceptions carry a code
 * and a message.
 */
package app.push.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.bridge.ChannelHandler;
import app.plugin.util.ResultCallback;
import chatroom.ResultMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** ChannelHandler: SDK answers become one result message for the waiting call. */
public class RequestCallbackTest {
  private final List<ResultMessage> results = new ArrayList<>();
  /**
   * Method reference: every ResultMessage the adapters deliver is appended, so the first call made
   * in a test lands at index 0.
   */
  private final ResultCallback waiting = results::add;

  @Test
  public void successUsesTheMapperOrCarriesTheValue() {
    // A mapper that returns null leaves the default: code 0 with the value as data. A mapper that
    // returns a message, as on the next line, has that message delivered instead.
    new PluginDispatcher(waiting, 0, (kotlin.jvm.functions.Function1<Object, Object>) value -> null).onSuccess("v");
    new PluginDispatcher(waiting, 0, (kotlin.jvm.functions.Function1<Object, Object>) value -> new ResultMessage(7)).onSuccess("v");

    assertEquals(0, results.get(0).code);
    assertEquals("v", results.get(0).data);
    assertEquals(7, results.get(1).code);
  }

  @Test
  public void failureAndExceptionCarryTheCodeOrMinusOneWithTheMessage() {
    new PluginDispatcher(waiting, 0, null).onFailed(408);
    new PluginDispatcher(waiting, 0, null).onException(new RuntimeException("x"));
    new ChannelHandler(waiting, 0).onFailed(500);

    assertEquals(408, results.get(0).code);
    assertNull(results.get(0).msg);
    assertEquals(-1, results.get(1).code);
    assertEquals("x", results.get(1).msg);
    assertEquals(500, results.get(2).code);
  }
}
