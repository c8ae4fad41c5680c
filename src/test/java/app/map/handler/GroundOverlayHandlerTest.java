/*
 * Adds and removes ground overlays on view 1 through ground/add and ground/remove. The test checks
 * what the binding's mapObjects map holds under each id. BOUNDS gives both corners, and the image
 * is an asset path. A duplicate id, an unknown id and bounds with a missing corner each answer
 * false.
 */
package app.map.handler;

import static org.junit.Assert.assertEquals;

import app.amap.MapHarness;
import app.amap.MapPlatformView;
import app.amap.MapPlugin;

import com.amap.api.maps.model.GroundOverlay;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ground overlays added from an asset and removed. */
@RunWith(RobolectricTestRunner.class)
public class GroundOverlayHandlerTest {
  /**
   * Each corner holds both latitude and longitude, which add needs to build the bounds.
   */
  private static final Map<String, Object> BOUNDS = Map.of(
      "northeast", Map.of("latitude", 40.0, "longitude", 117.0),
      "southwest", Map.of("latitude", 39.0, "longitude", 116.0));

  @Test
  public void addThenRemove() {
    MapHarness app = new MapHarness();
    MapPlatformView view = app.create(MapPlugin.VIEW_TYPE, 1);
    assertEquals(true, app.call(1, "flutter_xmfmap/ground/add",
        Map.of("id", "g1", "bounds", BOUNDS, "image", "img/pin.png", "opacity", 0.8)));
    GroundOverlay overlay = (GroundOverlay) view.binding.mapObjects.get("g1");
    // Opacity 0.8 is stored as transparency 1 − 0.8 = 0.2, compared within 1e-6 for float
    // rounding.
    assertEquals(0.2f, overlay.getTransparency(), 1e-6f);
    // A second add under "g1", while g1 is still stored, answers false.
    assertEquals(false, app.call(1, "flutter_xmfmap/ground/add",
        Map.of("id", "g1", "bounds", BOUNDS, "image", "img/pin.png")));
    // remove finds the overlay where add stored it and drops it, so the id can be added again.
    assertEquals(true, app.call(1, "flutter_xmfmap/ground/remove", Map.of("id", "g1")));
    assertEquals(false, app.call(1, "flutter_xmfmap/ground/remove", Map.of("id", "g1")));
    assertEquals(false, view.binding.mapObjects.containsKey("g1"));
    assertEquals(true, app.call(1, "flutter_xmfmap/ground/add",
        Map.of("id", "g1", "bounds", BOUNDS, "image", "img/pin.png")));
  }

  @Test
  public void badInputAnswersFalse() {
    MapHarness app = new MapHarness();
    app.create(MapPlugin.VIEW_TYPE, 1);
    // Bounds without a usable corner pair.
    assertEquals(false, app.call(1, "flutter_xmfmap/ground/add",
        Map.of("id", "g2", "bounds", Map.of("northeast", Map.of("latitude", 40.0)), "image", "img/pin.png")));
    assertEquals(false, app.call(1, "flutter_xmfmap/ground/remove", Map.of("id", "g2")));
  }
}
