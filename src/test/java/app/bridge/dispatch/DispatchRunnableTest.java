/*
 * Drives the dispatch runnable and task against real bridge, keyboard and fragment objects. The
 * web view test wires a messenger whose Dart side records each channel and decoded message and
 * replies with a one-element null list, so host calls complete. The key test captures the key data
 * sent towards the engine. The fragment test checks that one effect ends a view transition and
 * completes its operation, and that another queries the chosen fragment.
 */
package app.bridge.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.fragment.app.AnimationInfo;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.SpecialEffectsOperation;
import androidx.fragment.app.AnimationEffect;
import androidx.fragment.app.TransitionEffect;
import api.ApiRegistry;
import app.dispatch.DispatchTask;
import embedding.DartMessenger;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import keyboard.KeyPair;
import keyboard.KeyResponder;
import messaging.StandardMessageCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
  /** Dart's reading of the proxy-API codec in short: an instance (type 128) reads as its identifier. */
  private static final StandardMessageCodec DART = new StandardMessageCodec() {
    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      // Type 128 is followed by the identifier, so reading the nested value yields a plain Long,
      // like the 1L in the expected lists.
      return type == (byte) 128 ? readValue(buffer) : super.readValueOfType(type, buffer);
    }
  };

  /** Dart made the client, the view and the channel; a fresh request is announced before the call. */
  @Test
  public void webViewCallbacksGoToDartOnTheirPigeonChannels() {
    DartMessenger messenger = new DartMessenger();
    List<Object> received = new ArrayList<>();
    messenger.dartSide = (channel, message, reply) -> {
      received.add(channel);
      received.add(DART.decode(message));
      // Encoding leaves the buffer's position at its end; rewind lets the reply be read from the
      // start.
      ByteBuffer answer = DART.encode(Arrays.asList((Object) null));
      answer.rewind();
      reply.reply(answer);
    };
    ValueHolder manager = new ValueHolder();
    ApiRegistry registry = new ApiRegistry(messenger, new ProxyApiCodec(manager, messenger));
    WebViewFlutterWrapper client = new WebViewFlutterWrapper(new WebViewHostApi(registry));
    WebView view = new WebView(RuntimeEnvironment.getApplication());
    WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
        new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> null);
    WebViewChannel jsChannel = new WebViewChannel(new WebViewRegistry(registry));
    // Fixed identifiers 1, 2 and 4 make the expected argument lists predictable; the request is
    // not registered, so it is announced on pigeon_newInstance before requestLoading, with the
    // identifier 65536 that the assertion expects.
    manager.addDartCreatedInstance(client, 1L);
    manager.addDartCreatedInstance(view, 2L);
    manager.addDartCreatedInstance(jsChannel, 4L);
    new DispatchRunnable(client, 1, view, request).run();
    new DispatchTask(jsChannel, 2, "hi").run();
    assertEquals(Arrays.asList(
        "dev.flutter.pigeon.webview_flutter_android.WebResourceRequest.pigeon_newInstance", Arrays.asList(65536L),
        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", Arrays.asList(1L, 2L, 65536L),
        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", Arrays.asList(4L, "hi")),
        received);
  }

  @Test
  public void synthesizedKeyUpGoesToTheEngine() {
    DartMessenger messenger = new DartMessenger();
    List<ByteBuffer> keyData = new ArrayList<>();
    // Key data is read as little-endian longs at the offsets checked below.
    messenger.dartSide = (channel, message, reply) -> keyData.add(message.order(ByteOrder.LITTLE_ENDIAN));
    KeyResponder responder = new KeyResponder(messenger);
    responder.sendKeyEvent(true, 0x61L, 0x70004L, 1000L);
    KeyEvent event = new KeyEvent(1000L, 1234L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B, 0);
    // Kind 14 synthesizes the release of the key pressed above, so keyData holds that down at
    // index 0 and the up at index 1.
    new DispatchRunnable(responder, 14, new KeyPair(0x70004L, 0x61L), event).run();
    ByteBuffer up = keyData.get(1);
    // The field at offset 8 is the KeyEvent's event time, 1234 ms times 1000; offsets 24 and 32
    // repeat the 0x70004 and 0x61 of the pressed pair.
    assertEquals(0, up.getLong(0));
    assertEquals(1234000L, up.getLong(8));
    assertEquals(1, up.getLong(16));
    assertEquals(0x70004L, up.getLong(24));
    assertEquals(0x61L, up.getLong(32));
    assertEquals(1, up.getLong(40));
    // The synthesized up also clears the pressed-key record.
    assertTrue(responder.getPressedState().isEmpty());
  }

  @Test
  public void fragmentEffectEndsTheTransitionAndCompletesTheOperation() {
    FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
    View child = new View(RuntimeEnvironment.getApplication());
    container.addView(child);
    // startViewTransition keeps the child in the container after removeView, so its parent becomes
    // null only when kind 5 ends the transition.
    container.startViewTransition(child);
    container.removeView(child);
    SpecialEffectsOperation operation = new SpecialEffectsOperation(null);
    AnimationEffect effect = new AnimationEffect(new AnimationInfo(operation));
    new DispatchRunnable(container, 5, child, effect).run();
    assertEquals(null, child.getParent());
    assertTrue(operation.completed);

    List<String> asked = new ArrayList<>();
    Fragment in = new Fragment() {
      @Override public android.app.SharedElementCallback getEnterTransitionCallback() {
        asked.add("in");
        return null;
      }
    };
    Fragment out = new Fragment() {
      @Override public android.app.SharedElementCallback getEnterTransitionCallback() {
        asked.add("out");
        return null;
      }
    };
    // The two runs differ only in the effect's flag: true queries the out fragment's callback and
    // false the in fragment's, giving "out" then "in".
    new DispatchRunnable(new SpecialEffectsOperation(in), 6, new SpecialEffectsOperation(out), new TransitionEffect(true)).run();
    new DispatchRunnable(new SpecialEffectsOperation(in), 6, new SpecialEffectsOperation(out), new TransitionEffect(false)).run();
    assertEquals(Arrays.asList("out", "in"), asked);
  }
}
