/*
 * Runs PowerStatsTask against a started XMPushService and reads the counters it writes to the
 * PowerStats preferences. Running it with a null service checks that a failure does not escape
 * run.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.push.service.XMPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerStatsTaskTest {
  @Test
  public void typeSelectsTheStatistic() {
    XMPushService service = Robolectric.setupService(XMPushService.class);
    new PowerStatsTask(service, 1000L, true, 2).run();
    new PowerStatsTask(service, 2000L, true, 0).run();
    new PowerStatsTask(service, 3000L, false, 1).run();
    new PowerStatsTask(service, 4000L, false, 7).run();
    new PowerStatsTask(service, 5000L, true, 2).run();
    SharedPreferences prefs = service.getSharedPreferences(PowerStats.PREFS, Context.MODE_PRIVATE);
    // Type 2 ran twice, so ping counts 2 and last_ping keeps the later of the two times, 5000.
    assertEquals(2, prefs.getInt("ping", 0));
    assertEquals(5000L, prefs.getLong("last_ping", 0));
    assertEquals(1, prefs.getInt("send", 0));
    assertEquals(1, prefs.getInt("receive", 0));
    assertEquals(1, prefs.getInt("pong", 0));
  }

  @Test
  public void failureIsOnlyLogged() {
    // Passes as long as run returns without throwing, even with no service to write to.
    new PowerStatsTask(null, 1000L, true, 2).run();
  }
}
