/*
 * Exercises the Pigeon channels that PushUtils registers for the cookie manager and view
 * scrolling, using an in-memory messenger instead of an engine. Setup calls put handlers into a
 * map keyed by channel name. The call helper encodes an argument list with the same codec, sends
 * it, and decodes the reply that the handler returns synchronously. Each test then checks what the
 * API stub received and what reply came back.
 */
package app.push.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import api.ApiRegistry;
import app.bridge.dispatch.BridgeMessageCodec;
import app.bridge.dispatch.CookieManagerApi;
import app.bridge.dispatch.WebViewScrollApi;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import messaging.BinaryMessenger;
import org.junit.Test;

/** The CookieManager and View Pigeon channels set up by PushUtils. */
public class WebViewChannelsTest {
  private final Map<String, BinaryMessenger.BinaryMessageHandler> handlers = new HashMap<>();
  private final BinaryMessenger messenger = new BinaryMessenger() {
    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
      // As the engine does, only the bytes written so far travel.
      handlers.get(channel).onMessage((ByteBuffer) message.flip(), reply -> callback.reply((ByteBuffer) reply.flip()));
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
      handlers.put(channel, handler);
    }
  };
  private final BridgeMessageCodec codec = new BridgeMessageCodec(0);
  private final List<Object> calls = new ArrayList<>();

  private Object call(String channel, Object... args) {
    // One-slot array so the reply lambda can store the decoded answer; it is filled before send
    // returns because the fake messenger calls the handler and the reply inline.
    Object[] answer = new Object[1];
    messenger.send("dev.flutter.pigeon.webview_flutter_android." + channel, codec.encode(Arrays.asList(args)),
        reply -> answer[0] = codec.decode(reply));
    return answer[0];
  }

  @Test
  public void cookieManagerCallsReachTheApiAndErrorsComeBackWrapped() {
    CookieManagerApi api = new CookieManagerApi(new ApiRegistry(messenger, codec)) {
      public Object instance() {
        return "manager";
      }

      public void setCookie(Object manager, String url, String value) {
        calls.add(Arrays.asList(manager, url, value));
      }

      public boolean removeAllCookies(Object manager) {
        throw new IllegalStateException("busy");
      }

      public void setAcceptThirdPartyCookies(Object manager, Object webView, boolean accept) {
      }
    };
    PushUtils.setUpCookieManagerChannels(messenger, api);
    // A void call answers with a one-element list holding null, and the identifier 7L reaches
    // setCookie as sent, not the object returned by instance().
    assertEquals(Arrays.asList((Object) null), call("CookieManager.setCookie", 7L, "https://a.example", "k=v"));
    assertEquals(Arrays.asList(Arrays.asList(7L, "https://a.example", "k=v")), calls);
    List<?> error = (List<?>) call("CookieManager.removeAllCookies", 7L);
    // A thrown exception becomes an error list whose first two entries are the exception's
    // toString and its simple class name.
    assertEquals(Arrays.asList("java.lang.IllegalStateException: busy", "IllegalStateException"), error.subList(0, 2));
    PushUtils.setUpCookieManagerChannels(messenger, null);
    assertNull(handlers.get("dev.flutter.pigeon.webview_flutter_android.CookieManager.setCookie"));
    // Setting up with a null API stores null handlers under the same names, so the map still holds
    // the four cookie channel keys.
    assertEquals(4, handlers.size());
  }

  @Test
  public void viewScrollCallsReachTheApiWithoutARegistry() {
    WebViewScrollApi api = new WebViewScrollApi(null) {
      public void scrollTo(Object view, long x, long y) {
        calls.add(Arrays.asList(view, x, y));
      }

      public void scrollBy(Object view, long x, long y) {
      }

      public Object getScrollPosition(Object view) {
        return Arrays.asList(3L, 4L);
      }

      public void setOverScrollMode(Object view, Object mode) {
        calls.add(mode);
      }
    };
    PushUtils.setUpWebViewScrollChannels(messenger, api);
    call("View.scrollTo", 1L, 10L, 20L);
    // The list from getScrollPosition comes back as the single element of the reply list;
    // setOverScrollMode is not called here, so calls holds only the scrollTo arguments.
    assertEquals(Arrays.asList(Arrays.asList(Arrays.asList(3L, 4L))), Arrays.asList(call("View.getScrollPosition", 1L)));
    assertEquals(Arrays.asList(Arrays.asList(1L, 10L, 20L)), calls);
  }
}
