/*
 * Sends the UI-setting calls under "flutter_xmfmap/setting/" and the screen-point conversion to
 * view 1 through MapHarness. A setter answers true when given a Boolean, and the matching getter
 * then reads the value back. A value of another type answers false.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.amap.MapHarness;
import app.amap.MapPlugin;

import java.util.Map;

import messaging.FlutterException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The UI settings and screen point to coordinate. */
@RunWith(RobolectricTestRunner.class)
public class MapMethodHandlerTest {
  @Test
  public void settingsSetAndRead() {
    MapHarness app = new MapHarness();
    app.create(MapPlugin.VIEW_TYPE, 1);
    assertEquals(true, app.call(1, "flutter_xmfmap/setting/setZoomEnable", false));
    assertEquals(false, app.call(1, "flutter_xmfmap/setting/isZoomEnabled", null));
    // A String where a Boolean is expected is refused with false.
    assertEquals(false, app.call(1, "flutter_xmfmap/setting/setZoomEnable", "yes"));
    // RotateCamera drives the tilt gestures.
    assertEquals(true, app.call(1, "flutter_xmfmap/setting/setRotateCameraEnable", false));
    assertEquals(false, app.call(1, "flutter_xmfmap/setting/isRotateCameraEnabled", null));
    assertEquals(true, app.call(1, "flutter_xmfmap/setting/setShowsLabels", true));
    assertEquals(false, app.call(1, "flutter_xmfmap/setting/isShowsLabels", null));
  }

  @Test
  public void screenPointToCoordinate() {
    MapHarness app = new MapHarness();
    app.create(MapPlugin.VIEW_TYPE, 1);
    // The method name is spelled as the channel expects it. Double x and y in screen pixels come
    // back as a map with Double latitude and longitude.
    Object coordinate = app.call(1, "flutter_xmfmap/convertCooridinate", Map.of("x", 100.0, "y", 200.0));
    assertTrue(((Map) coordinate).get("latitude") instanceof Double);
    assertTrue(((Map) coordinate).get("longitude") instanceof Double);
    // With null arguments the harness returns the FlutterException from the error reply, and its
    // code is "0".
    FlutterException error = (FlutterException) app.call(1, "flutter_xmfmap/convertCooridinate", null);
    assertEquals("0", error.code);
  }
}
