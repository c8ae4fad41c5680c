/*
 * Presses and releases the A key through the activity and asks the engine's "flutter/keyboard"
 * channel for its keyboard state in between and afterwards. It expects exactly one held key the
 * first time and none the second.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import channel.MethodCall;
import com.xueshijie.skiing.MainActivity;
import messaging.CodecHolder;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "flutter/keyboard", bound by ChannelHandler(BinaryMessenger), answers the keys held through the activity. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardChannelTest {
  @Test
  public void getKeyboardStateMapsHeldPhysicalKeysToLogicalKeys() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
    // Queried while A is down, before the matching up event.
    Object held = keyboardState(activity);
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));

    // The single entry maps a physical key value, built from the Android key code, to its logical
    // key value.
    assertEquals(Collections.singletonMap(0x1100000000L | KeyEvent.KEYCODE_A, 0x61L), held);
    assertEquals(Collections.emptyMap(), keyboardState(activity));
  }

  private static Object keyboardState(MainActivity activity) {
    // The test relies on the reply arriving before dispatch returns, so the array holds the
    // decoded map by then.
    Object[] answer = new Object[1];
    activity.getFlutterEngine().getDartExecutor().dispatch("flutter/keyboard",
        CodecHolder.INSTANCE.encodeMethodCall(new MethodCall("getKeyboardState", null)),
        reply -> answer[0] = CodecHolder.INSTANCE.decodeEnvelope((java.nio.ByteBuffer) reply.rewind()));
    return answer[0];
  }
}
