package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import channel.MethodCall;
import embedding.FlutterEngine;
import messaging.CodecHolder;
import messaging.FlutterException;
import messaging.JSONMethodCodec;
import messaging.MethodCodec;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A7 and A8: the engine's localization (PluginHandler 17) and process-text (PluginHandler 18) channels. */
@RunWith(RobolectricTestRunner.class)
public class LocalizationAndProcessTextTest {
  private FlutterEngine engine;

  @Before
  public void setUp() {
    engine = new FlutterEngine(RuntimeEnvironment.getApplication());
  }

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

    assertEquals(RuntimeEnvironment.getApplication().getString(com.xueshijie.skiing.R.string.app_name), name);
    assertEquals("error", ((FlutterException) error).code);
  }

  @Test
  public void queryTextActionsAnswersAMap() {
    Object actions = call("flutter/processtext", CodecHolder.INSTANCE, "ProcessText.queryTextActions", null);

    assertTrue(actions instanceof Map);
  }
}
