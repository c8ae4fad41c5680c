/*
 * Sends httpProxy calls for PassThroughService through the engine's Dart executor and checks the
 * reply envelopes against a local HTTP server. The passthrough.server system property points the
 * plugin at that server, and both are undone in finally so later tests see neither. Replies are
 * compared as maps of code, data and msg. The data part echoes zone, path and method with the
 * server's response body, plus the response header as a JSON string.
 */
package callback;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.xueshijie.skiing.MainActivity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import channel.MethodCall;
import chatroom.ChatroomCore;
import embedding.FlutterEngine;
import messaging.CodecHolder;

@RunWith(RobolectricTestRunner.class)
public class PassThroughPluginServiceTest {
  @Test
  public void httpProxyAnswersWithTheServerBodyOrTheFailureCode() throws Exception {
    // The app server on a loopback port of its own: /rooms answers the method, header X-Room and body it got.
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/rooms", exchange -> {
      byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Room") + " "
          + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().add("X-Room", "2");
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    // The property is built from the port the server actually got, since binding to port 0 lets
    // the system choose one.
    System.setProperty("passthrough.server", "http://127.0.0.1:" + server.getAddress().getPort());
    List<Object> replies = new ArrayList<>();
    try {
      FlutterEngine engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
      // Method 1 reaches the server as GET with no body, and method 2 as POST with the body; in
      // both cases the X-Room header from the call arrives as 1.
      call(engine, "/rooms", 1, null, replies);
      call(engine, "/rooms", 2, "[1,2]", replies);
      // An unknown path makes the server answer 404, which becomes the envelope code with null
      // data and null msg.
      call(engine, "/none", 1, null, replies);
      // A null path gives code -1 with the msg path is null.
      call(engine, null, 1, null, replies);
    } finally {
      server.stop(0);
      System.clearProperty("passthrough.server");
    }
    assertEquals(envelope(0, data(1, "GET 1 "), null), withoutHeader(replies.get(0)));
    assertEquals(envelope(0, data(2, "POST 1 [1,2]"), null), withoutHeader(replies.get(1)));
    assertEquals(envelope(404, null, null), replies.get(2));
    assertEquals(envelope(-1, null, "path is null"), replies.get(3));
  }

  /** The reply with its data's response header checked (X-Room: 2) and left out. */
  @SuppressWarnings("unchecked")
  private static Object withoutHeader(Object reply) throws Exception {
    Map<String, Object> data = (Map<String, Object>) ((Map<String, Object>) reply).get("data");
    // The header JSON is read under X-room, the spelling the server's response header arrives
    // with.
    assertEquals("2", new JSONObject((String) data.remove("header")).getString("X-room"));
    return reply;
  }

  private static Map<String, Object> data(int method, String body) {
    Map<String, Object> data = new LinkedHashMap<>();
    data.put("zone", "z");
    data.put("path", "/rooms");
    data.put("method", method);
    data.put("body", body);
    return data;
  }

  private static Map<String, Object> envelope(int code, Object data, String msg) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("code", code);
    map.put("data", data);
    map.put("msg", msg);
    return map;
  }

  private static void call(FlutterEngine engine, String path, int method, String body, List<Object> replies) {
    Map<String, Object> arguments = new LinkedHashMap<>();
    arguments.put("serviceName", "PassThroughService");
    arguments.put("zone", "z");
    arguments.put("path", path);
    arguments.put("method", method);
    arguments.put("header", "{\"X-Room\":\"1\"}");
    arguments.put("body", body);
    // The reply buffer is rewound before decoding, and each decoded envelope is appended in call
    // order.
    engine.getDartExecutor().dispatch(ChatroomCore.CHANNEL,
        CodecHolder.INSTANCE.encodeMethodCall(new MethodCall("httpProxy", arguments)),
        reply -> replies.add(CodecHolder.INSTANCE.decodeEnvelope((ByteBuffer) reply.rewind())));
  }
}
