/*
 * Tests the shared background location client, the broadcaster that turns a fix into a map for
 * every listener, and the one-shot listener. Acquires are counted by usage type: the client is
 * built on the first acquire, reused by the second and dropped only after both are released. The
 * foreground notification is found by draining started services until one of them carries it.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The shared background client, the location sink and the one-shot fix. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
  @Test
  public void twoAcquiresShareOneClientUntilTheLastRelease() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.FOREGROUND_SERVICE);
    LocationService.acquire(UsageType.SKIING);
    AMapLocationClient client = LocationService.client;
    assertNotNull(client);
    LocationService.acquire(UsageType.SIGNAL);
    assertSame(client, LocationService.client);

    NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE);
    NotificationChannel channel = manager.getNotificationChannel("the.app.location");
    assertEquals(2, channel.getImportance());
    assertEquals(false, channel.shouldVibrate());
    // The location SDK hands the notification and its id to its service once the main looper runs.
    Notification notification = null;
    int id = 0;
    // Each round idles the main looper, drains every started service intent and keeps the
    // notification from extra h, with its id from extra i; the 5 s deadline ends the wait if none
    // comes, and the 20 ms sleep spaces the rounds.
    for (long end = System.currentTimeMillis() + 5000; notification == null && System.currentTimeMillis() < end; ) {
      ShadowLooper.idleMainLooper();
      for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
        if (intent.getParcelableExtra("h") != null) {
          notification = intent.getParcelableExtra("h");
          id = intent.getIntExtra("i", 0);
        }
      }
      Thread.sleep(20);
    }
    assertEquals(10081, id);
    assertEquals("the.app.location", notification.getChannelId());
    assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags & Notification.FLAG_ONGOING_EVENT);
    assertEquals(0x7f0d0000, notification.getSmallIcon().getResId());

    // Releasing one of the two usages keeps the client; only the last release clears it.
    LocationService.release(UsageType.SKIING);
    assertSame(client, LocationService.client);
    LocationService.release(UsageType.SIGNAL);
    assertNull(LocationService.client);
  }

  @Test
  public void fixReachesEveryListenerInKmhAndSeconds() {
    List<Map> received = new ArrayList<>();
    // Two listeners show that each one receives the fix; both append to the same list.
    LocationService.listeners.add(map -> received.add((Map) map));
    LocationService.listeners.add(map -> received.add((Map) map));
    AMapLocation fix = new AMapLocation("gps");
    fix.setLatitude(39.9);
    fix.setLongitude(116.4);
    fix.setSpeed(3f);
    fix.setTime(1234567L);
    try {
      new LocationBroadcaster().onLocationChanged(fix);
    } finally {
      // The listener set is static, so it is cleared in finally to keep these listeners out of
      // other tests.
      LocationService.listeners.clear();
    }
    assertEquals(2, received.size());
    Map map = received.get(0);
    // A speed of 3 m/s times 3.6 gives 10.8 km/h, and the time of 1234567 ms becomes 1234 s with
    // the remainder dropped.
    assertEquals(10.8, (Double) map.get("speed"), 1e-6);
    assertEquals(1234L, map.get("time"));
    assertEquals(0, map.get("errorCode"));
    // The reported coordinate is the converted one, shifted by a few hundred metres near Beijing.
    assertEquals(39.8986, (Double) map.get("latitude"), 1e-4);
    assertEquals(116.3938, (Double) map.get("longitude"), 1e-4);
  }

  @Test
  public void oneShotListenerDeliversOnceThenStopsAndDestroysItsClient() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // The privacy show and agree flags are set before the client is built.
    AMapLocationClient.updatePrivacyShow(context, true, true);
    AMapLocationClient.updatePrivacyAgree(context, true);
    List<String> steps = new ArrayList<>();
    // The subclass records stop and destroy calls and then runs the real ones, so all steps land
    // in order in one list.
    AMapLocationClient client = new AMapLocationClient(context) {
      @Override
      public void stopLocation() {
        steps.add("stop");
        super.stopLocation();
      }

      @Override
      public void onDestroy() {
        steps.add("destroy");
        super.onDestroy();
      }
    };
    AMapLocation fix = new AMapLocation("gps");
    // The callback records the provider and returns null; its entry must come before stop and
    // destroy.
    new LocationCallbackListener(location -> {
      steps.add("fix " + ((AMapLocation) location).getProvider());
      return null;
    }, client).onLocationChanged(fix);
    assertEquals(List.of("fix gps", "stop", "destroy"), steps);
  }
}
