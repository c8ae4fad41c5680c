package callback;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.passthrough.PassthroughService;
import com.xueshijie.skiing.MainActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import channel.MethodCall;
import chatroom.ChatroomCore;
import embedding.FlutterEngine;
import messaging.CodecHolder;

@RunWith(RobolectricTestRunner.class)
public class ChatroomListenerTest {
  @Test
  public void httpProxyAnswersWithTheServerBodyOrTheFailureCode() {
    FlutterEngine engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
    NIMClient.getService(PassthroughService.class).routes.put("/rooms", "[1,2]");
    List<Object> replies = new ArrayList<>();
    call(engine, "/rooms", replies);
    call(engine, "/none", replies);
    call(engine, null, replies);
    Map<String, Object> data = new LinkedHashMap<>();
    data.put("zone", "z");
    data.put("path", "/rooms");
    data.put("method", 1);
    data.put("header", "h");
    data.put("body", "[1,2]");
    assertEquals(envelope(0, data, null), replies.get(0));
    assertEquals(envelope(404, null, null), replies.get(1));
    assertEquals(envelope(-1, null, "path is null"), replies.get(2));
  }

  private static Map<String, Object> envelope(int code, Object data, String msg) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("code", code);
    map.put("data", data);
    map.put("msg", msg);
    return map;
  }

  private static void call(FlutterEngine engine, String path, List<Object> replies) {
    Map<String, Object> arguments = new LinkedHashMap<>();
    arguments.put("serviceName", "PassThroughService");
    arguments.put("zone", "z");
    arguments.put("path", path);
    arguments.put("method", 1);
    arguments.put("header", "h");
    engine.getDartExecutor().dispatch(ChatroomCore.CHANNEL,
        CodecHolder.INSTANCE.encodeMethodCall(new MethodCall("httpProxy", arguments)),
        reply -> replies.add(CodecHolder.INSTANCE.decodeEnvelope((ByteBuffer) reply.rewind())));
  }
}
