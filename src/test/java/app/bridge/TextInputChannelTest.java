/*
 * Plays Dart on "flutter/textinput" with the JSON codec against a fresh engine, then inspects the
 * engine's text input plugin directly. Setting a client replaces the editing state and marks input
 * for restart. Setting the editable size and transform converts the logical rectangle to physical
 * pixels. Malformed arguments come back as an error envelope.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import channel.MethodCall;
import embedding.FlutterEngine;
import io.flutter.plugin.editing.ListenableEditingState;
import messaging.FlutterException;
import messaging.JSONMethodCodec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** "flutter/textinput" (JSON) through ChannelHandler's default branch to the text input plugin. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class TextInputChannelTest {
  private FlutterEngine engine;

  @Before
  public void setUp() {
    engine = new FlutterEngine(RuntimeEnvironment.getApplication());
  }

  private Object call(String method, Object arguments) {
    Object[] answer = new Object[1];
    engine.getDartExecutor().dispatch("flutter/textinput",
        JSONMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), reply -> {
          try {
            answer[0] = JSONMethodCodec.INSTANCE.decodeEnvelope(reply);
          } catch (FlutterException e) {
            // Errors are returned as the exception so a test can read its code and message.
            answer[0] = e;
          }
        });
    return answer[0];
  }

  @Test
  public void setClientTargetsTheFrameworkClientWithANewEditingState() throws Exception {
    ListenableEditingState before = engine.textInputPlugin.editingState;
    JSONObject config = new JSONObject("{\"inputType\":{\"name\":\"TextInputType.text\"}}");

    // The arguments are the client id 3 and its configuration, and the call answers null.
    assertNull(call("TextInput.setClient", new JSONArray().put(3).put(config)));
    assertEquals(2, engine.textInputPlugin.inputTarget.type);
    // The input target becomes the framework client with the id that was passed in.
    assertEquals(3, engine.textInputPlugin.inputTarget.id);
    // A new editing state object replaces the old one instead of the old one being cleared in
    // place.
    assertNotSame(before, engine.textInputPlugin.editingState);
    // The plugin marks input for restart after the client changes.
    assertTrue(engine.textInputPlugin.restartInputPending);
  }

  @Test
  public void transformBoundsAreScaledByDensityToCoverTheEdges() throws Exception {
    // Column-major identity with a translation of 10.3, 5.2 in the last four entries.
    JSONArray transform = new JSONArray("[1,0,0,0, 0,1,0,0, 0,0,1,0, 10.3,5.2,0,1]");
    JSONObject args = new JSONObject().put("width", 40.3).put("height", 14.9).put("transform", transform);

    assertNull(call("TextInput.setEditableSizeAndTransform", args));
    // At xhdpi density 2: left 10.3×2 = 20.6 floors to 20, top 5.2×2 = 10.4 floors to 10, right
    // (10.3+40.3)×2 = 101.2 rounds up to 102, and bottom (5.2+14.9)×2 = 40.2 rounds up to 41, so
    // the rectangle covers every partial pixel.
    assertEquals(new Rect(20, 10, 102, 41), engine.textInputPlugin.lastClientRect);
  }

  @Test
  public void badJsonIsAnsweredWithAnError() {
    // setClient needs two elements; with only one, reading index 1 fails, and the error message
    // names that index.
    FlutterException error = (FlutterException) call("TextInput.setClient", new JSONArray().put(3));

    assertEquals("error", error.code);
    assertTrue(error.getMessage().contains("1"));
  }
}
