/*
 * Replaces the engine's Dart side with a lambda that records each channel and answers
 * "flutter/keyevent" with {"handled": true}. The first test dispatches a key down through
 * MainActivity and checks the payload fields and that "flutter/keydata" is sent before
 * "flutter/keyevent". It then sends a key up straight to the responder and checks that the
 * callback gets true. The second test shows that ACTION_MULTIPLE is answered false and nothing is
 * sent.
 */
package app.push.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.xueshijie.skiing.MainActivity;

import embedding.FlutterEngine;
import messaging.JSONMessageCodec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PluginDispatcher kind 8 sends key events on "flutter/keyevent"; the framework's answer completes the reply. */
@RunWith(RobolectricTestRunner.class)
public class KeyEventResponderTest {
  @Test
  public void keyDownFromAndroidGoesToTheFrameworkWhichDecidesTheReply() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    FlutterEngine engine = activity.getFlutterEngine();
    JSONObject[] sent = new JSONObject[1];
    java.util.List<String> channels = new java.util.ArrayList<>();
    // Encoded once; the same buffer answers every keyevent message, including the key up later.
    java.nio.ByteBuffer answer = JSONMessageCodec.INSTANCE.encode(new JSONObject().put("handled", true));
    // Only keyevent messages get a reply; keydata messages are recorded but left unanswered.
    engine.getDartExecutor().dartSide = (channel, message, reply) -> {
      channels.add(channel);
      if (channel.equals("flutter/keyevent")) {
        sent[0] = (JSONObject) JSONMessageCodec.INSTANCE.decode(message);
        reply.reply(answer);
      }
    };

    // The dispatch returns true, in line with the handled:true the framework side answered.
    assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

    assertEquals("keydown", sent[0].getString("type"));
    assertEquals("android", sent[0].getString("keymap"));
    // 29 is KeyEvent.KEYCODE_A, and 97 is the code point of "a".
    assertEquals(29, sent[0].getInt("keyCode"));
    assertEquals(97, sent[0].getInt("codePoint"));
    assertEquals("a", sent[0].getString("character"));
    assertEquals(java.util.Arrays.asList("flutter/keydata", "flutter/keyevent"), channels);

    Boolean[] handled = new Boolean[1];
    // Calls the responder directly so the completion callback can be captured.
    engine.keyEventResponder.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A), done -> handled[0] = done);

    assertEquals("keyup", sent[0].getString("type"));
    // The callback gets the framework's handled value.
    assertEquals(Boolean.TRUE, handled[0]);
  }

  @Test
  public void otherActionsAreAnsweredFalseWithoutTheFramework() {
    FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
    Object[] sent = new Object[1];
    engine.getDartExecutor().dartSide = (channel, message, reply) -> sent[0] = channel;
    Boolean[] handled = new Boolean[1];

    // The five-argument constructor takes downTime, eventTime, action, key code and repeat count.
    engine.keyEventResponder.handleKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2), done -> handled[0] = done);

    assertNull(sent[0]);
    // Answered false with no message on any channel.
    assertEquals(Boolean.FALSE, handled[0]);
  }
}
