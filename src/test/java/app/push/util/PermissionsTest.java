/*
 * Calls PluginDispatcher's permission method handler directly. A MethodResult stores a success
 * value in slot 0 and an error code or "notImplemented" in slot 1. setUp builds a fresh activity
 * and a RequestState bound to it before each test.
 */
package app.push.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.location.LocationManager;

import channel.MethodCall;
import chatroom.MethodResult;
import permission.RequestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PluginDispatcher kind 3, permission_handler's method handler. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
  private Activity activity;
  private RequestState state;
  private PluginDispatcher handler;

  @Before
  public void setUp() {
    Application app = RuntimeEnvironment.getApplication();
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    state = new RequestState(app);
    state.activity = activity;
    handler = new PluginDispatcher(app, null, state, null);
  }

  /**
   * Reads the answer right after onMethodCall returns, so it needs handlers that answer
   * synchronously.
   */
  private Object[] call(String method, Object arguments) {
    Object[] answer = new Object[2];
    handler.onMethodCall(new MethodCall(method, arguments), new MethodResult() {
      @Override
      public void success(Object result) {
        answer[0] = result;
      }

      @Override
      public void error(String errorCode, String errorMessage, Object errorDetails) {
        answer[1] = errorCode;
      }

      @Override
      public void notImplemented() {
        answer[1] = "notImplemented";
      }
    });
    return answer;
  }

  @Test
  public void serviceStatusOfLocationAndPhone() {
    LocationManager locationManager = activity.getSystemService(LocationManager.class);
    // Location services are switched off on the shadow before the status checks.
    shadowOf(locationManager).setLocationEnabled(false);

    // With location off, id 3 reports 0, while id 8 reports 2.
    assertEquals(0, call("checkServiceStatus", 3)[0]);
    assertEquals(2, call("checkServiceStatus", 8)[0]);
  }
}
