/*
 * Plays Dart on the engine's localization and process-text channels. Localization calls use the
 * JSON codec and look up a string resource by key and locale, and a call without a key comes back
 * as an error. Process-text calls use the standard codec: the engine lists the activities that
 * handle text processing and starts one for a result with the given text. The pending call is
 * answered only when that activity's result arrives.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.xueshijie.skiing.MainActivity;

import channel.MethodCall;
import embedding.FlutterEngine;
import messaging.CodecHolder;
import messaging.FlutterException;
import messaging.JSONMethodCodec;
import messaging.MethodCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The engine's localization (PluginHandler 17) and process-text (PluginHandler 18) channels. */
@RunWith(RobolectricTestRunner.class)
public class LocalizationAndProcessTextTest {
  private FlutterEngine engine;

  @Before
  public void setUp() {
    // A bare engine on the application is enough for localization; the process-text test replaces
    // it with the activity's engine.
    engine = new FlutterEngine(RuntimeEnvironment.getApplication());
  }

  /**
   * The codec is a parameter because the two channels encode differently, and an error envelope is
   * returned as its FlutterException rather than thrown.
   */
  private Object call(String channel, MethodCodec codec, String method, Object arguments) {
    Object[] answer = new Object[1];
    engine.getDartExecutor().dispatch(channel, codec.encodeMethodCall(new MethodCall(method, arguments)), reply -> {
      reply.rewind();
      try {
        answer[0] = codec.decodeEnvelope(reply);
      } catch (FlutterException e) {
        answer[0] = e;
      }
    });
    return answer[0];
  }

  @Test
  public void stringResourceByKeyAndLocaleOrAnErrorWithoutKey() throws Exception {
    Object name = call("flutter/localization", JSONMethodCodec.INSTANCE, "Localization.getStringResource",
        new JSONObject().put("key", "app_name").put("locale", "en-US"));
    Object error = call("flutter/localization", JSONMethodCodec.INSTANCE, "Localization.getStringResource",
        new JSONObject().put("locale", "en-US"));

    // The answer is the app's own app_name string, resolved for the requested en-US locale.
    assertEquals(RuntimeEnvironment.getApplication().getString(com.xueshijie.skiing.R.string.app_name), name);
    // Without a "key" the lookup fails, and the failure reaches Dart with the code "error".
    assertEquals("error", ((FlutterException) error).code);
  }

  @Test
  public void processTextActionIsAnsweredWithTheActivityResult() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Process text has to start another activity for a result, so this test uses the engine that
    // MainActivity created.
    engine = activity.getFlutterEngine();
    ResolveInfo upper = new ResolveInfo();
    upper.activityInfo = new ActivityInfo();
    upper.activityInfo.packageName = "com.example.upper";
    upper.activityInfo.name = "com.example.upper.Upper";
    upper.nonLocalizedLabel = "Upper";
    // Makes Upper the one handler the package manager reports for plain-text processing.
    shadowOf(activity.getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), upper);

    // Answered at once with a map from each handler's activity name to its label.
    Object actions = call("flutter/processtext", CodecHolder.INSTANCE, "ProcessText.queryTextActions", null);
    Object[] processed = new Object[1];
    // This reply is held back and arrives only after the started activity returns its result.
    engine.getDartExecutor().dispatch("flutter/processtext", CodecHolder.INSTANCE.encodeMethodCall(new MethodCall(
        "ProcessText.processTextAction", Arrays.asList("com.example.upper.Upper", "hello", false))),
        reply -> processed[0] = CodecHolder.INSTANCE.decodeEnvelope((ByteBuffer) reply.rewind()));
    // The engine started the chosen activity for a result, passing the text as EXTRA_PROCESS_TEXT.
    Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
    // The EXTRA_PROCESS_TEXT of the result becomes the reply to the pending call.
    shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "HELLO"));

    assertEquals(Map.of("com.example.upper.Upper", "Upper"), actions);
    assertEquals("hello", started.getStringExtra(Intent.EXTRA_PROCESS_TEXT));
    assertEquals("HELLO", processed[0]);
  }
}
