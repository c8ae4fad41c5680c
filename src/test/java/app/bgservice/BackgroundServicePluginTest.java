/*
 * Runs the real activity and plays Dart on two channels. A call to "setBGService" starts the
 * location service for skiing, and listening on the location stream makes each fix broadcast by
 * LocationBroadcaster arrive as an event. Cancelling the stream removes the listener, so later
 * fixes send nothing. LocationService keeps its client, pending usages and listeners in static
 * fields, which the test reads directly and releases at the end.
 */
package app.bgservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import app.location.LocationBroadcaster;
import app.location.LocationService;
import app.location.UsageType;

import com.amap.api.location.AMapLocation;
import com.xueshijie.skiing.MainActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import channel.MethodCall;
import embedding.DartMessenger;
import messaging.CodecHolder;

/** "setBGService" starts the background location service; its fixes stream to Dart. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicePluginTest {
  /**
   * Returns the decoded reply, or null if the handler gives no answer before dispatch returns; the
   * buffer is rewound so the envelope is read from its start.
   */
  private static Object call(DartMessenger messenger, String channel, String method) {
    Object[] answer = new Object[1];
    messenger.dispatch(channel, CodecHolder.INSTANCE.encodeMethodCall(new MethodCall(method, null)),
        reply -> answer[0] = CodecHolder.INSTANCE.decodeEnvelope((ByteBuffer) reply.rewind()));
    return answer[0];
  }

  @Test
  public void setBGServiceStartsLocationAndFixesStreamWhileListened() {
    // Grants the foreground-service permission before setBGService starts the service.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.FOREGROUND_SERVICE);
    DartMessenger messenger = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
    List<Object> events = new ArrayList<>();
    messenger.dartSide = (channel, message, reply) -> {
      // Only the stream channel is recorded, and each event is decoded from its envelope to its
      // value.
      if (channel.equals("the.app/location_stream")) {
        events.add(CodecHolder.INSTANCE.decodeEnvelope(message));
      }
    };
    try {
      assertEquals(0, call(messenger, "the.app/bg_service", "setBGService"));
      assertNotNull(LocationService.client);
      assertEquals(List.of(UsageType.SKIING), LocationService.pendingUsages);

      call(messenger, "the.app/location_stream", "listen");
      AMapLocation fix = new AMapLocation("gps");
      fix.setSpeed(3f);
      fix.setTime(1234567L);
      new LocationBroadcaster().onLocationChanged(fix);
      assertEquals(1, events.size());
      // Speed is converted from metres per second to kilometres per hour: 3 × 3.6 = 10.8.
      assertEquals(10.8, (Double) ((Map<?, ?>) events.get(0)).get("speed"), 1e-6);
      // Time goes from milliseconds to whole seconds: 1234567 / 1000 = 1234, with the remainder
      // dropped.
      assertEquals(1234L, ((Map<?, ?>) events.get(0)).get("time"));

      call(messenger, "the.app/location_stream", "cancel");
      assertEquals(List.of(), LocationService.listeners);
      new LocationBroadcaster().onLocationChanged(fix);
      // Still one event, because after cancel the broadcast reaches no listener.
      assertEquals(1, events.size());
    } finally {
      // Released in finally so it runs even when an assertion above fails, since the service state
      // is static and shared across tests.
      LocationService.release(UsageType.SKIING);
    }
  }
}
