/*
 * Creates a video player through the flutter.io/videoPlayer channel of a started MainActivity's
 * engine. It then checks how the renderer ties the player, surface producer, listener and event
 * sink together, and that dispose releases player and producer, clears the producer's callback and
 * removes the entry from the plugin's map.
 */
package texture;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.xueshijie.skiing.MainActivity;

import java.nio.ByteBuffer;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import channel.MethodCall;
import embedding.DartMessenger;
import embedding.FlutterEngine;
import messaging.CodecHolder;
import player.ExoPlayerImpl;
import player.VideoPlayerPlugin;

@RunWith(RobolectricTestRunner.class)
public class FlutterSurfaceRendererTest {
  /**
   * Sends one standard-codec method call and returns the decoded reply; the reply must arrive
   * synchronously, or null is returned.
   */
  private static Object call(DartMessenger messenger, String method, Object arguments) {
    Object[] answer = new Object[1];
    messenger.dispatch("flutter.io/videoPlayer", CodecHolder.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)),
        reply -> answer[0] = CodecHolder.INSTANCE.decodeEnvelope((ByteBuffer) reply.rewind()));
    return answer[0];
  }

  @Test
  public void playerDrawsOnTheProducerSurfaceUntilDisposed() {
    FlutterEngine engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
    VideoPlayerPlugin plugin = (VideoPlayerPlugin) engine.getPlugins().get(VideoPlayerPlugin.class);
    Object textureId = ((Map<?, ?>) call(engine.getDartExecutor(), "create", Map.of("uri", "v.mp4"))).get("textureId");
    // The textureId answered by create is the key of the player in the plugin's map.
    FlutterSurfaceRenderer renderer = plugin.players.get((Long) textureId);
    ExoPlayerImpl player = (ExoPlayerImpl) renderer.exoPlayer;
    // The player must draw on the producer's surface, and the renderer registers itself as the
    // producer's callback.
    assertSame(renderer.surfaceProducer.getSurface(), player.videoSurface);
    assertSame(renderer, renderer.surfaceProducer.callback);
    assertSame(player, renderer.listener.player);
    assertSame(renderer.events, renderer.listener.events);
    // A new listener has not yet been suspended.
    assertFalse(renderer.listener.wasSuspended);

    call(engine.getDartExecutor(), "dispose", Map.of("textureId", textureId));
    assertTrue(player.released);
    assertTrue(renderer.surfaceProducer.released);
    assertNull(renderer.surfaceProducer.callback);
    assertTrue(plugin.players.isEmpty());
  }
}
