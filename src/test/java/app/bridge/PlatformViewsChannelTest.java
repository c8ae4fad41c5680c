/*
 * Registers a factory for view type "v" on a fresh engine, then plays Dart on
 * "flutter/platform_views" to create and dispose views. The factory records each view it makes by
 * id and counts disposals. With these the tests check that the engine keeps the factory's own view
 * under the requested id, and that a normal create answers a texture id while a hybrid create
 * answers null. They also check that an illegal direction comes back as an error envelope carrying
 * the exception text.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import channel.MethodCall;
import embedding.FlutterEngine;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import messaging.CodecHolder;
import messaging.FlutterException;
import messaging.StandardMessageCodec;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "flutter/platform_views", set up by the engine through PluginDispatcher kind 13 and ChannelHandler kind 16. */
@RunWith(RobolectricTestRunner.class)
public class PlatformViewsChannelTest {
  private FlutterEngine engine;
  /**
   * Views made by the factory, keyed by the id Dart asked for.
   */
  private final Map<Integer, View> created = new HashMap<>();
  /**
   * Counts dispose calls on any view the factory returned.
   */
  private int disposed;

  @Before
  public void setUp() {
    engine = new FlutterEngine(RuntimeEnvironment.getApplication());
    // Registered before any call, so a "create" with viewType "v" finds this factory.
    engine.platformViewsController.registry.registerViewFactory("v", new PlatformViewFactory(StandardMessageCodec.INSTANCE) {
      @Override
      public PlatformView create(Context context, int viewId, Object args) {
        View view = new View(context);
        created.put(viewId, view);
        return new PlatformView() {
          @Override
          public View getView() {
            return view;
          }

          @Override
          public void dispose() {
            disposed++;
          }
        };
      }
    });
  }

  private Object call(String method, Object arguments) {
    Object[] answer = new Object[1];
    engine.getDartExecutor().dispatch("flutter/platform_views",
        CodecHolder.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), reply -> {
          reply.rewind();
          try {
            answer[0] = CodecHolder.INSTANCE.decodeEnvelope(reply);
          } catch (FlutterException e) {
            // Error replies are returned as the exception so a test can read its code and message.
            answer[0] = e;
          }
        });
    return answer[0];
  }

  /**
   * Builds create arguments for view type "v", 300 wide and 200 high, with the given layout
   * direction.
   */
  private static Map<String, Object> request(int id, int direction) {
    Map<String, Object> args = new HashMap<>();
    args.put("id", id);
    args.put("viewType", "v");
    args.put("direction", direction);
    args.put("width", 300.0);
    args.put("height", 200.0);
    return args;
  }

  @Test
  public void createMakesTheFactorysViewAndAnswersItsTextureId() {
    Object textureId = call("create", request(1, 0));

    // A normal create answers a numeric texture id, which is decoded here as a Long.
    assertTrue(textureId instanceof Long);
    assertSame(created.get(1), engine.platformViewsController.views.get(1).getView());
    // Dispose answers null and reaches the view's own dispose exactly once.
    assertNull(call("dispose", request(1, 0)));
    assertEquals(1, disposed);
  }

  @Test
  public void hybridCreateAnswersNull() {
    Map<String, Object> args = request(2, 0);
    args.put("hybrid", true);

    // A hybrid create still runs the factory, but it answers null instead of a texture id.
    assertNull(call("create", args));
    assertTrue(created.containsKey(2));
  }

  @Test
  public void illegalStateBecomesAnErrorWithTheStack() {
    // Direction 7 is not one of the accepted values, so the create fails with an
    // IllegalStateException.
    FlutterException error = (FlutterException) call("create", request(3, 7));

    assertEquals("error", error.code);
    // The message starts with the exception's toString, the first line of its stack text.
    assertTrue(error.getMessage().startsWith("java.lang.IllegalStateException: Trying to create a view with unknown direction value: 7"));
  }
}
