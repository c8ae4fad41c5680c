/*
 * Sends marker/add, marker/update and marker/remove to view 1 through MapHarness and inspects the
 * Marker stored in the binding's mapObjects under its id. The shared MARKER map is added more than
 * once to check duplicate and re-added ids. Update names one member and its new value. The second
 * test shows an icon update that fails to load: it answers false and the marker stays in place.
 */
package app.map.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import app.amap.MapHarness;
import app.amap.MapPlatformView;
import app.amap.MapPlugin;

import com.amap.api.maps.model.Marker;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Markers added from an asset, updated, removed and added again. */
@RunWith(RobolectricTestRunner.class)
public class MarkerHandlerTest {
  /**
   * centerOffset x 0.5 and y 1.0 become the marker's anchor U and V.
   */
  private static final Map<String, Object> MARKER = Map.of("id", "m1",
      "position", Map.of("latitude", 39.9, "longitude", 116.4), "icon", "img/pin.png",
      "centerOffset", Map.of("x", 0.5, "y", 1.0));

  @Test
  public void addUpdateRemoveAndAddAgain() {
    MapHarness app = new MapHarness();
    MapPlatformView view = app.create(MapPlugin.VIEW_TYPE, 1);
    assertEquals(true, app.call(1, "flutter_xmfmap/marker/add", MARKER));
    Marker marker = (Marker) view.binding.mapObjects.get("m1");
    assertEquals(0.5f, marker.getOptions().getAnchorU(), 1e-6f);
    assertEquals(1.0f, marker.getOptions().getAnchorV(), 1e-6f);
    // The id is already present, so the second add answers false.
    assertEquals(false, app.call(1, "flutter_xmfmap/marker/add", MARKER));

    assertEquals(true, app.call(1, "flutter_xmfmap/marker/update",
        Map.of("id", "m1", "member", "rotateAngle", "value", 90.0)));
    assertEquals(90f, marker.getOptions().getRotateAngle(), 1e-6f);
    // "size" is not a member update accepts, so it answers false.
    assertEquals(false, app.call(1, "flutter_xmfmap/marker/update",
        Map.of("id", "m1", "member", "size", "value", 1.0)));

    assertEquals(true, app.call(1, "flutter_xmfmap/marker/remove", Map.of("id", "m1")));
    // Removal forgets the id, so it can be added again.
    assertEquals(false, app.call(1, "flutter_xmfmap/marker/remove", Map.of("id", "m1")));
    assertEquals(true, app.call(1, "flutter_xmfmap/marker/add", MARKER));
    // Adding again stores a new Marker object, not the removed one.
    assertNotSame(marker, view.binding.mapObjects.get("m1"));
  }

  @Test
  public void iconThatFailsToLoadKeepsTheMarkerUpdatable() {
    MapHarness app = new MapHarness();
    app.create(MapPlugin.VIEW_TYPE, 1);
    assertEquals(true, app.call(1, "flutter_xmfmap/marker/add", MARKER));
    // A missing asset makes the icon update answer false. The rotateAngle update after it still
    // answers true, so the marker is still registered under m1.
    assertEquals(false, app.call(1, "flutter_xmfmap/marker/update",
        Map.of("id", "m1", "member", "icon", "value", "img/missing.png")));
    assertEquals(true, app.call(1, "flutter_xmfmap/marker/update",
        Map.of("id", "m1", "member", "rotateAngle", "value", 90.0)));
  }
}
