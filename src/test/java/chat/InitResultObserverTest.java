/*
 * Checks that the initialize call on the chatroom channel is answered once per call with the SDK
 * result, and follows how sdkState in NimSdkService moves. The service is looked up in the plugin
 * core's services map. Replies arrive only after the main looper is idled, while sdkState already
 * changes on dispatch.
 */
package chat;

import static org.junit.Assert.assertEquals;

import com.xueshijie.skiing.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import channel.MethodCall;
import chatroom.ChatroomCore;
import chatroom.ChatroomPlugin;
import chatroom.ResultMessage;
import embedding.FlutterEngine;
import messaging.CodecHolder;

@RunWith(RobolectricTestRunner.class)
public class InitResultObserverTest {
  @Test
  public void initializeIsAnsweredOnceWithTheSdkResult() {
    FlutterEngine engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
    ChatroomCore core = ((ChatroomPlugin) engine.getPlugins().get(ChatroomPlugin.class)).core;
    NimSdkService service = (NimSdkService) core.services.get("InitializeService");
    List<Object> replies = new ArrayList<>();
    Map<String, Object> arguments = new LinkedHashMap<>();
    arguments.put("serviceName", "InitializeService");
    arguments.put("appKey", "k1");
    call(engine, arguments, replies);
    // Right after dispatch the state is 1; idling delivers the reply and moves it to 2.
    assertEquals(Integer.valueOf(1), service.sdkState.getValue());
    ShadowLooper.idleMainLooper();
    assertEquals(List.of(ResultMessage.SUCCESS.toMap()), replies);
    assertEquals(Integer.valueOf(2), service.sdkState.getValue());

    // Without appKey the same call is answered with FAILURE, and the state returns to 0.
    arguments.remove("appKey");
    call(engine, arguments, replies);
    ShadowLooper.idleMainLooper();
    assertEquals(ResultMessage.FAILURE.toMap(), replies.get(1));
    assertEquals(Integer.valueOf(0), service.sdkState.getValue());
    // Two calls, two replies: neither call is answered twice.
    assertEquals(2, replies.size());
  }

  private static void call(FlutterEngine engine, Map<String, Object> arguments, List<Object> replies) {
    engine.getDartExecutor().dispatch(ChatroomCore.CHANNEL,
        CodecHolder.INSTANCE.encodeMethodCall(new MethodCall("initialize", arguments)),
        reply -> replies.add(CodecHolder.INSTANCE.decodeEnvelope((java.nio.ByteBuffer) reply.rewind())));
  }
}
