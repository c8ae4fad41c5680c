/*
 * Tests PluginHelpers four ways. The first starts MainActivity under Robolectric and checks the
 * engine's plugins and renderer size and density. The second sends pigeon messages through the
 * engine's Dart executor to the WebView and WebSettings channels. The third calls the static
 * helpers directly: error lists, deep equality, pick limit, root-key export, media type, range
 * check, closeFinally, conversation maps, push local info and escaped bit reads. The fourth covers
 * the view-state codes. The send helper does the encode, dispatch and decode for the channel
 * tests.
 */
package app.plugin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Rect;
import android.media.MediaFormat;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.bridge.dispatch.WebViewPlugin;
import app.engine.EnginePlugin;
import com.xueshijie.skiing.MainActivity;
import embedding.FlutterEngine;
import formats.MediaType;
import messaging.MessageEnvelope;
import messaging.StandardMessageCodec;
import imagepicker.PickerRequest;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The paths through PluginHelpers.kt. */
@RunWith(RobolectricTestRunner.class)
public class PluginHelpersTest {
  /**
   * Prefix shared by every WebView pigeon channel name used below.
   */
  private static final String PIGEON = "dev.flutter.pigeon.webview_flutter_android.";

  private static Activity startActivity() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /**
   * Encodes the message with the given codec, dispatches it and rewinds the reply buffer before
   * decoding it. The answer is returned only if the reply callback ran before dispatch returned;
   * otherwise the result is null.
   */
  private static Object send(FlutterEngine engine, String channel, MessageEnvelope codec, Object message) {
    Object[] answer = new Object[1];
    engine.getDartExecutor().dispatch(channel, codec.encode(message), reply -> {
      reply.rewind();
      answer[0] = codec.decode(reply);
    });
    return answer[0];
  }

  @Test
  public void engineStartRegistersPluginsAndSendsTheWindowMetrics() {
    Activity activity = startActivity();
    FlutterEngine engine = ((MainActivity) activity).getFlutterEngine();
    // The renderer is expected to match the maximum window bounds and the display density.
    Rect bounds = activity.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();

    assertTrue(engine.getPlugins().has(EnginePlugin.class));
    assertTrue(engine.getPlugins().has(WebViewPlugin.class));
    assertEquals(bounds.width(), engine.renderer.width, 0f);
    assertEquals(bounds.height(), engine.renderer.height, 0f);
    assertEquals(activity.getResources().getDisplayMetrics().density, engine.renderer.density, 0f);
  }

  @Test
  public void webViewChannelsAnswerPigeonMessages() {
    Activity activity = startActivity();
    FlutterEngine engine = ((MainActivity) activity).getFlutterEngine();
    WebViewPlugin plugin = (WebViewPlugin) engine.getPlugins().get(WebViewPlugin.class);
    MessageEnvelope codec = plugin.registry.codec();
    // The default constructor with identifier 43 creates a WebView held by the instance manager
    // under 43. The success reply is a one-element list holding null.
    Object created = send(engine, PIGEON + "WebView.pigeon_defaultConstructor", codec, Collections.singletonList(43L));
    WebView webView = (WebView) plugin.instanceManager.getInstance(43L);
    // The settings call registers the WebView's own WebSettings under 42, which the assertSame
    // below confirms.
    send(engine, PIGEON + "WebView.settings", codec, Arrays.asList(webView, 42L));
    WebSettings settings = (WebSettings) plugin.instanceManager.getInstance(42L);

    assertEquals(Collections.singletonList(null), created);
    assertSame(webView.getSettings(), settings);
    Object enabled = send(engine, PIGEON + "WebSettings.setJavaScriptEnabled", codec, Arrays.asList(settings, true));
    // A String where a number is expected produces a three-entry error list whose first entry is
    // "ClassCastException".
    Object badZoom = send(engine, PIGEON + "WebSettings.setTextZoom", codec, Arrays.asList(settings, "big"));
    // This message holds only a Long, so the standard codec is enough. The call drops the strong
    // reference to instance 42.
    Object removed = send(engine, PIGEON + "PigeonInternalInstanceManager.removeStrongReference",
        StandardMessageCodec.INSTANCE, Collections.singletonList(42L));

    assertEquals(Collections.singletonList(null), enabled);
    assertTrue(settings.getJavaScriptEnabled());
    assertEquals(3, ((List<?>) badZoom).size());
    assertEquals("ClassCastException", ((List<?>) badZoom).get(0));
    assertEquals(Collections.singletonList(null), removed);
    assertFalse(plugin.instanceManager.strongInstances.containsKey(42L));
    // scrollTo with x 5 and y 7 answers the empty success list and leaves scrollY at 7.
    assertEquals(Collections.singletonList(null), send(engine, PIGEON + "View.scrollTo", codec, Arrays.asList(webView, 5L, 7L)));
    assertEquals(7, webView.getScrollY());
  }

  @Test
  public void pigeonErrorListAndDeepEquals() {
    // The error list holds the exception's toString, its simple class name, and a "Cause: …,
    // Stacktrace: …" detail.
    List<Object> error = PluginHelpers.describeError(new RuntimeException("x"));

    assertEquals("java.lang.RuntimeException: x", error.get(0));
    assertEquals("RuntimeException", error.get(1));
    assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: "));
    // Byte arrays nested in maps and lists compare by content. One differing Long in the second
    // pair makes deepEquals false.
    assertTrue(PluginHelpers.deepEquals(Map.of("k", Arrays.asList(new byte[] {1, 2}, 3L)),
        Map.of("k", Arrays.asList(new byte[] {1, 2}, 3L))));
    assertFalse(PluginHelpers.deepEquals(Arrays.asList(1L, 2L), Arrays.asList(1L, 3L)));
  }

  @Test
  public void pickLimitIsCappedByTheSystemLimit() {
    int systemLimit = android.provider.MediaStore.getPickImagesMaxLimit();

    // A request 100 above the system limit is capped at the limit, 3 is kept as asked, and null
    // falls back to the system limit.
    assertEquals(systemLimit, PluginHelpers.getPickLimit(new PickerRequest(systemLimit + 100L)));
    assertEquals(3, PluginHelpers.getPickLimit(new PickerRequest(3L)));
    assertEquals(systemLimit, PluginHelpers.getPickLimit(new PickerRequest(null)));
  }

  @Test
  public void rootKeyNeedsSixteenBytesOfMaterialAndSalt() {
    // Each part has 32 hex digits, which is 16 bytes. The salt is 16 bytes and the requested
    // output is 32 bytes long.
    String part = "000102030405060708090a0b0c0d0e0f";
    byte[] salt = new byte[16];

    assertEquals(32, PluginHelpers.exportRootKey(part, part, part, salt, 32, true).length);
    try {
      // A 4-digit third part gives only 2 bytes, under 128 bits, so export throws
      // IllegalArgumentException.
      PluginHelpers.exportRootKey(part, part, "0001", salt, 32, false);
      fail();
    } catch (IllegalArgumentException expected) {
      assertEquals("key length must be more than 128bit.", expected.getMessage());
    }
  }

  @Test
  public void mediaTypeFromTheMimePrefix() {
    // The "audio/" prefix maps to AUDIO, and a "text/" type maps to null.
    MediaFormat audio = MediaFormat.createAudioFormat("audio/aac", 44100, 2);
    MediaFormat text = new MediaFormat();
    text.setString(MediaFormat.KEY_MIME, "text/vtt");

    assertEquals(MediaType.AUDIO, PluginHelpers.getMediaType(audio));
    assertEquals(null, PluginHelpers.getMediaType(text));
  }

  @Test
  public void rangeChecksAndCloseFinally() {
    try {
      // fromIndex 3 is greater than toIndex 2, so the check throws before the size of 3 matters.
      PluginHelpers.checkRange(3, 2, 3);
      fail();
    } catch (IllegalArgumentException expected) {
      assertEquals("fromIndex: 3 > toIndex: 2", expected.getMessage());
    }
    IOException cause = new IOException("read");
    Closeable failing = () -> {
      throw new IOException("close");
    };
    // Given a non-null cause, closeFinally does not throw. The close failure is attached to the
    // cause as a suppressed exception.
    PluginHelpers.closeFinally(failing, cause);

    assertArrayEquals(new String[] {"close"},
        Arrays.stream(cause.getSuppressed()).map(Throwable::getMessage).toArray());
  }

  @Test
  public void conversationConvertersAndAResultWithoutError() {
    // Group arguments in order: id, name, server extension, create time 1, update time 2.
    Map<String, Object> group = PluginHelpers.conversationGroupToMap(
        new com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup("g1", "n", "x", 1L, 2L));
    // An operation result with a null error reads back null under "error".
    Map<String, Object> result = PluginHelpers.operationResultToMap(
        new com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult("c1", null));

    assertEquals(Map.of("groupId", "g1", "name", "n", "serverExtension", "x", "createTime", 1L, "updateTime", 2L), group);
    assertEquals("c1", result.get("conversationId"));
    assertNull(result.get("error"));
  }

  @Test
  public void pushedLocalInfoReplacesAliasesAndSetsTheAcceptTime() {
    android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
    // Storing "old" first shows that applyLocalInfo replaces the aliases: only "a" and "b" remain.
    app.push.util.PushTagStore.addAlias(context, "old");
    app.bridge.PushMessage message = new app.bridge.PushMessage();
    // The accept time and a comma-separated alias list arrive as strings in the message data.
    message.data.put("accept_time", "00:00-00:00");
    message.data.put("aliases", "a,b");

    PluginHelpers.applyLocalInfo(context, message);

    assertEquals(Set.of("a", "b"), Set.copyOf(app.push.util.PushTagStore.getAliases(context)));
    // The push config store is enabled after the accept time is applied.
    assertTrue(app.push.util.PushConfigStore.getInstance(context).isEnabled());
    // The digest of ["b", "a"] equals the digest of "a,b", so the list is ordered and comma-joined
    // before hashing. Only the first 4 characters are kept.
    assertEquals(app.bridge.TextHelper.toDigest("a,b").substring(0, 4),
        PluginHelpers.shortDigest(new java.util.ArrayList<>(Arrays.asList("b", "a"))));
  }

  @Test
  public void escapedValuesAndViewStates() {
    // 5 bits 31 (escape), then 8 bits 10: 41; two bits short of a 16-bit third stage: -1.
    assertEquals(41, PluginHelpers.readEscapedInt(new bitstream.BitReader(new byte[] {(byte) 0xF8, 0x50}), 5, 8, 16));
    // 0xFF 0xFF 0xE0 reads as 31, then 255 in the 8-bit stage. Of the 24 bits, 24 − 13 = 11
    // remain, fewer than the 16 the third stage needs.
    assertEquals(-1, PluginHelpers.readEscapedInt(
        new bitstream.BitReader(new byte[] {(byte) 0xFF, (byte) 0xFF, (byte) 0xE0}), 5, 8, 16));
    android.view.View view = new android.view.View(org.robolectric.RuntimeEnvironment.getApplication());
    view.setAlpha(0f);

    // A view with alpha 0 gives code 4. Visible alpha with visibility GONE gives code 3.
    assertEquals(4, PluginHelpers.change(view));
    view.setAlpha(1f);
    view.setVisibility(android.view.View.GONE);
    assertEquals(3, PluginHelpers.change(view));
  }
}
