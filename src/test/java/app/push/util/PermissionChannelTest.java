/*
 * Sends encoded method calls on the permission_handler channel of MainActivity's engine and
 * decodes the reply envelopes. A second request while one is pending is refused, and the pending
 * one is answered only after the permission results and then a settings activity result are fed
 * back through the activity.
 */
package app.push.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.PowerManager;

import com.xueshijie.skiing.MainActivity;

import channel.MethodCall;
import embedding.DartMessenger;
import messaging.CodecHolder;
import messaging.FlutterException;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** From the start: the permissions channel of MainActivity's engine, answered through the activity. */
@RunWith(RobolectricTestRunner.class)
public class PermissionChannelTest {
  /**
   * The answer array is filled whenever the reply arrives, possibly after this returns, so a
   * caller can hold the array and check it later. An error envelope stores its error code instead
   * of a value.
   */
  private static Object[] send(DartMessenger messenger, String method, Object arguments) {
    Object[] answer = new Object[1];
    messenger.dispatch("flutter.baseflow.com/permissions/methods", CodecHolder.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)),
        reply -> {
          try {
            // Rewinds so decoding starts at byte 0, whatever position the sender left.
            answer[0] = CodecHolder.INSTANCE.decodeEnvelope((ByteBuffer) reply.rewind());
          } catch (FlutterException e) {
            answer[0] = e.code;
          }
        });
    return answer;
  }

  @Test
  public void requestIsAnsweredThroughTheActivityResults() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    DartMessenger messenger = activity.getFlutterEngine().getDartExecutor();
    Object[] reply = send(messenger, "requestPermissions", Arrays.asList(3, 16));
    // A second request while the first is pending is answered at once with the error code
    // "PermissionHandler.PermissionManager".
    assertEquals("PermissionHandler.PermissionManager", send(messenger, "requestPermissions", Arrays.asList(7))[0]);

    ShadowActivity shadow = shadowOf(activity);
    ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
    // Grants every permission the activity actually requested, whatever list the plugin built from
    // the ids.
    int[] grants = new int[request.requestedPermissions.length];
    Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
    // The grants alone do not answer the call; it still waits for the settings step.
    assertNull(reply[0]);
    // Battery optimizations are marked as ignored before the settings result arrives, so the check
    // after it sees them as ignored.
    shadowOf(activity.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(activity.getPackageName(), true);
    ShadowActivity.IntentForResult settings;
    // Skips the other activities started for result until the one with request code 209.
    while ((settings = shadow.getNextStartedActivityForResult()).requestCode != 209) {
    }
    shadow.receiveResult(settings.intent, Activity.RESULT_OK, null);

    // Each requested id maps to status 1 once both steps are done.
    assertEquals(Map.of(3, 1, 16, 1), reply[0]);
  }
}
