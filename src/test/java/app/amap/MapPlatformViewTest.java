/*
 * Creates map views of both kinds through the harness and checks which map view each one wraps.
 * For the texture variant it checks that the view registers on the plugin's lifecycle and leaves
 * it again. It also checks that disposing the view, or destroying the activity, drops it.
 */
package app.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import compat.MapViewBinding;

import map.view.MapViewWrapper;

/** The map view, its binding and lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class MapPlatformViewTest {
  @Test
  public void textureViewFollowsLifecycleAndDisposesOnce() {
    MapHarness app = new MapHarness();
    MapHarness.ObserverList lifecycle = new MapHarness.ObserverList();
    // Swaps in a lifecycle that only records observers, so the test can count the view's
    // registration and its removal.
    app.plugin.lifecycleHolder.lifecycle = lifecycle;

    MapPlatformView view = app.create(MapPlugin.TEXTURE_VIEW_TYPE, 3);
    assertTrue(view.getView() instanceof TextureMapView);
    assertEquals(1, lifecycle.observers.size());
    view.onResume(null);
    view.onPause(null);
    // Before dispose the channel is live: an unknown method gets a null reply rather than finding
    // no handler.
    assertEquals(MapHarness.NOT_IMPLEMENTED, app.call(3, "flutter_xmfmap/unknown", null));

    view.dispose();
    assertNull(view.getView());
    assertTrue(lifecycle.observers.isEmpty());
    // After dispose the channel has no handler, so dispatch returns false even for a null message.
    assertFalse(app.messenger.dispatch(MapViewBinding.CHANNEL_PREFIX + 3, null, reply -> { }));
    // A lifecycle callback that arrives after dispose must not bring the view back.
    view.onDestroy(null);
    assertNull(view.getView());
  }

  @Test
  public void mapViewFollowsTheActivityLifecycle() {
    MapHarness app = new MapHarness();
    MapPlatformView view = app.create(MapPlugin.VIEW_TYPE, 4);
    assertTrue(view.getView() instanceof MapView);
    assertSame(((MapView) view.getView()).getMap(), view.binding.map);
    // Any type other than 1 holds a MapView.
    assertNotNull(new MapViewWrapper(app.activity, 2).getMap());
    // Destroying the activity alone, without calling dispose, is enough to drop the view.
    app.controller.pause().stop().destroy();
    assertNull(view.getView());
  }
}
