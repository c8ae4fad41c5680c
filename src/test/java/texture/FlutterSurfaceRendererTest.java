package texture;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import A0.M;
import V.B_2;
import app.bridge.PlayerEventSink;
import c0.G_2;
import io.flutter.view.TextureRegistry;

@RunWith(RobolectricTestRunner.class)
public class FlutterSurfaceRendererTest {
  @Test
  public void playerDrawsOnTheProducerSurfaceUntilDisposed() {
    G_2 player = new G_2();
    PlayerEventSink events = new PlayerEventSink() { };
    TextureRegistry.SurfaceProducer producer = new TextureRegistry.SurfaceProducer();
    FlutterSurfaceRenderer renderer = new FlutterSurfaceRenderer(events, producer, new B_2("v.mp4"), new M(), () -> player);
    assertSame(producer.getSurface(), player.videoSurface);
    assertSame(renderer, producer.callback);
    assertSame(player, renderer.listener.player);
    assertSame(events, renderer.listener.events);
    assertFalse(renderer.listener.wasSuspended);

    renderer.dispose();
    assertTrue(player.released);
    assertTrue(producer.released);
    assertNull(producer.callback);
  }
}
