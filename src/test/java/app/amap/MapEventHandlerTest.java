/*
 * Drives one map view's event handler directly and checks, through the harness's record of
 * outgoing calls, which events become calls to Dart and with what arguments. The first test feeds
 * a marker click, a camera stop, a map load and two location updates, and expects exactly four
 * calls in that order. The second shows that a heading is sent only once both an accelerometer
 * reading and a magnetic-field reading have arrived.
 */
package app.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;

import channel.MethodCall;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Map, location and sensor events reach Dart on the view's channel. */
@RunWith(RobolectricTestRunner.class)
public class MapEventHandlerTest {
  @Test
  public void eventsGoToDart() {
    MapHarness app = new MapHarness();
    MapPlatformView view = app.create(MapPlugin.VIEW_TYPE, 1);
    MapEventHandler events = view.binding.eventHandler;

    Marker marker = view.binding.map.addMarker(new MarkerOptions().position(new LatLng(39.9, 116.4)));
    // The object set on the marker is what Dart receives back under the "marker" key of the click
    // call.
    marker.setObject(Map.of("id", "m1"));
    // The handler answers false for the click, and the call to Dart is still recorded.
    assertFalse(events.onMarkerClick(marker));
    // A null camera position still produces the region-change call, sent with null arguments.
    events.onCameraChangeFinish(null);
    events.onMapLoaded();
    // A failed fix carries no position and sends nothing.
    AMapLocation failed = new AMapLocation("gps");
    failed.setErrorCode(12);
    events.onLocationChanged(failed);
    AMapLocation fix = new AMapLocation("gps");
    fix.setLatitude(39.9);
    fix.setLongitude(116.4);
    events.onLocationChanged(fix);

    // Four calls, not five: the failed fix added none.
    assertEquals(4, app.toDart.size());
    MethodCall click = app.toDart.get(0);
    assertEquals("flutter_xmfmap/marker/clickedMarker", click.method);
    assertEquals(Map.of("marker", Map.of("id", "m1")), click.arguments);
    assertEquals("flutter_xmfmap/mapRegionDidChange", app.toDart.get(1).method);
    assertNull(app.toDart.get(1).arguments);
    assertEquals("flutter_xmfmap/mapViewDidFinishLoad", app.toDart.get(2).method);
    // The fix's latitude and longitude arrive as doubles nested under "coordinate".
    assertEquals(Map.of("coordinate", Map.of("latitude", 39.9, "longitude", 116.4)), app.toDart.get(3).arguments);
  }

  @Test
  public void headingNeedsBothSensors() {
    MapHarness app = new MapHarness();
    MapEventHandler events = app.create(MapPlugin.VIEW_TYPE, 2).binding.eventHandler;

    // Lying flat: gravity up the z axis; north along the device's -x axis, so its top points east.
    events.onSensorChanged(SensorEventBuilder.newBuilder()
        .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {0f, 0f, 9.81f}).build());
    // An accelerometer reading on its own sends nothing, because the handler also needs a magnetic
    // reading.
    assertTrue(app.toDart.isEmpty());
    events.onSensorChanged(SensorEventBuilder.newBuilder()
        .setSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[] {-20f, 0f, -40f}).build());

    // The magnetic reading completes the pair, so this event triggers the first heading call.
    MethodCall heading = app.toDart.get(0);
    assertEquals("flutter_xmfmap/headingChanged", heading.method);
    // The heading is given in degrees, so east reads as 90 within a tolerance of 0.01.
    assertEquals(90.0, (Double) ((Map) heading.arguments).get("heading"), 0.01);
  }
}
