/*
 * Sends the camera calls to view 1 through MapHarness, with argument maps shaped like Dart's:
 * nested maps for coordinates, bounds and insets, and Doubles or Integers for numbers. Each call
 * answers true or false, getCamera answers a map, and setType sends no reply at all, which the
 * harness reports as NO_REPLY. The second test drops the "animated" key and adds a second binding,
 * id 2, built with a null map, to see getCamera and setType with no map attached.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.amap.MapHarness;
import app.amap.MapPlatformView;
import app.amap.MapPlugin;

import compat.MapViewBinding;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera calls (under Robolectric the map does not draw, so camera moves stay queued). */
@RunWith(RobolectricTestRunner.class)
public class MapChannelHandlerTest {
  @Test
  public void cameraCalls() {
    MapHarness app = new MapHarness();
    MapPlatformView view = app.create(MapPlugin.VIEW_TYPE, 1);

    assertEquals(true, app.call(1, "flutter_xmfmap/setCamera",
        Map.of("camera", Map.of("zoomLevel", 15.0, "rotationDegree", 30.0), "animated", true)));
    // Without a "camera" map setCamera answers false.
    assertEquals(false, app.call(1, "flutter_xmfmap/setCamera", Map.of("animated", true)));
    // zoomLevel comes back as a double, so the map's float zoom is widened with a cast before
    // comparing.
    Map camera = (Map) app.call(1, "flutter_xmfmap/getCamera", null);
    assertEquals((double) view.binding.map.getCameraPosition().zoom, camera.get("zoomLevel"));
    assertTrue(((Map) camera.get("position")).containsKey("latitude"));

    assertEquals(true, app.call(1, "flutter_xmfmap/setVisibleMapBoundsWithPadding", Map.of(
        "visibleMapBounds", Map.of("northeast", Map.of("latitude", 40.0, "longitude", 117.0),
            "southwest", Map.of("latitude", 39.0, "longitude", 116.0)),
        "insets", Map.of("left", 10.0), "animated", false)));
    // A fractional zoom level is read as the Double it arrives as.
    assertEquals(true, app.call(1, "flutter_xmfmap/setCenterCoordinate", Map.of(
        "coordinate", Map.of("latitude", 39.9, "longitude", 116.4), "animateDurationMs", 100,
        "animated", true, "zoomLevel", 12.5)));
    // The coordinate lacks a longitude, so setCenterCoordinate answers false.
    assertEquals(false, app.call(1, "flutter_xmfmap/setCenterCoordinate", Map.of(
        "coordinate", Map.of("latitude", 39.9), "animateDurationMs", 100, "animated", false)));
    // setType answers nothing, and its effect is read back from the binding's map: type 2.
    assertEquals(MapHarness.NO_REPLY, app.call(1, "flutter_xmfmap/setType", 2));
    assertEquals(2, view.binding.map.getMapType());
  }

  @Test
  public void noAnimatedKeyOrNoMap() {
    MapHarness app = new MapHarness();
    app.create(MapPlugin.VIEW_TYPE, 1);
    // Without "animated" the moves are instant.
    assertEquals(true, app.call(1, "flutter_xmfmap/setVisibleMapBoundsWithPadding", Map.of(
        "visibleMapBounds", Map.of("northeast", Map.of("latitude", 40.0, "longitude", 117.0),
            "southwest", Map.of("latitude", 39.0, "longitude", 116.0)), "insets", Map.of())));
    assertEquals(true, app.call(1, "flutter_xmfmap/setCenterCoordinate", Map.of(
        "coordinate", Map.of("latitude", 39.9, "longitude", 116.4), "animateDurationMs", 100)));
    // A view whose map is not attached has no camera, and setType sets nothing.
    new MapViewBinding(app.activity, null, app.messenger, 2);
    assertNull(app.call(2, "flutter_xmfmap/getCamera", null));
    assertEquals(MapHarness.NO_REPLY, app.call(2, "flutter_xmfmap/setType", 2));
  }
}
