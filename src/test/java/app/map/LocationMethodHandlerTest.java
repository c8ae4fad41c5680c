/*
 * Sends the continuous-location calls for view 1 through MapHarness and checks the reply and the
 * sensor manager's listeners. The first test adds an accelerometer and a magnetic-field sensor to
 * the shadow sensor manager before the view is created, then checks that begin attaches the
 * binding's eventHandler as a listener and stop detaches it. The second builds its own
 * LocationMethodHandler with a location client that claims to be started. It calls onMethodCall
 * directly to see begin refused while a client is running.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import app.amap.MapHarness;
import app.amap.MapPlatformView;
import app.amap.MapPlugin;

import channel.MethodCall;
import chatroom.MethodResult;

import com.amap.api.location.AMapLocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Continuous location and heading sensors, begun and stopped from Dart. */
@RunWith(RobolectricTestRunner.class)
public class LocationMethodHandlerTest {
  @Test
  public void beginThenStop() {
    MapHarness app = new MapHarness();
    ShadowSensorManager sensors = shadowOf((SensorManager) app.activity.getSystemService(Context.SENSOR_SERVICE));
    // The sensors are added to the shadow before create, so they already exist when begin looks
    // for listeners to register.
    sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    MapPlatformView view = app.create(MapPlugin.VIEW_TYPE, 1);

    // The handler reports privacy consent itself, so begin works with no other location user.
    assertEquals(true, app.call(1, "flutter_xmfmap/beginContinuousLocate", null));
    assertTrue(sensors.hasListener(view.binding.eventHandler));
    assertEquals(true, app.call(1, "flutter_xmfmap/stopContinuousLocate", null));
    assertFalse(sensors.hasListener(view.binding.eventHandler));
  }

  @Test
  public void beginWhileRunningAnswersFalse() throws Exception {
    MapHarness app = new MapHarness();
    MapPlatformView view = app.create(MapPlugin.VIEW_TYPE, 1);
    // Privacy show and agree are recorded on the location client class before the anonymous client
    // below is constructed.
    AMapLocationClient.updatePrivacyShow(app.activity, true, true);
    AMapLocationClient.updatePrivacyAgree(app.activity, true);
    LocationMethodHandler handler = new LocationMethodHandler(view.binding);
    // Overriding isStarted to return true makes the handler see a client that is already running,
    // so begin answers false.
    handler.locationClient = new AMapLocationClient(app.activity) {
      @Override
      public boolean isStarted() {
        return true;
      }
    };
    // The one-slot array lets the anonymous MethodResult hand the success value back, since it
    // cannot assign a local. error and notImplemented are ignored, so reply[0] stays null if
    // either is called.
    Object[] reply = new Object[1];
    handler.onMethodCall(new MethodCall("flutter_xmfmap/beginContinuousLocate", null), new MethodResult() {
      @Override
      public void success(Object result) {
        reply[0] = result;
      }

      @Override
      public void error(String errorCode, String errorMessage, Object errorDetails) {
      }

      @Override
      public void notImplemented() {
      }
    });
    assertEquals(false, reply[0]);
  }
}
