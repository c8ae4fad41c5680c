/*
 * Checks PushStatistics.register against a Robolectric package manager in which the push service's
 * MCS package is either installed at a chosen versionCode or absent. Register reports through
 * PushCallback, which this test reduces to the last code in codes. It also starts service intents,
 * which getNextStartedService returns in order: a statistic intent first when the MCS version
 * allows it, then the register command.
 */
package app.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import app.message.PushCallback;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import push.service.PushService;
import push.service.PushServiceHolder;

@RunWith(RobolectricTestRunner.class)
public class PushStatisticsTest {
  /**
   * One-element array so the callback lambda can write the last result code.
   */
  private final int[] codes = {0};
  private final PushCallback callback = (code, id) -> codes[0] = code;
  private Application app;
  private PushService service;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    service = PushServiceHolder.INSTANCE;
  }

  /**
   * Installs a package under the name the service reports, so register finds it with this
   * versionCode.
   */
  private void installMcs(int versionCode) {
    PackageInfo info = new PackageInfo();
    info.packageName = service.getMcsPackageName();
    info.versionCode = versionCode;
    shadowOf(app.getPackageManager()).installPackage(info);
  }

  @Test
  public void registerSendsStatisticThenRegisterCommand() throws Exception {
    installMcs(1017);
    PushStatistics.register(app, "key", "secret", callback);
    Intent statistic = shadowOf(app).getNextStartedService();
    assertEquals(12291, statistic.getIntExtra("type", 0));
    assertEquals(service.getMcsPackageName(), statistic.getPackage());
    ArrayList<String> list = statistic.getStringArrayListExtra("list");
    // The list extra holds JSON strings, one event per entry.
    JSONObject event = new JSONObject(list.get(0));
    assertEquals("push_register", event.getString("eventID"));
    assertEquals(app.getPackageName(), event.getString("appPackage"));
    assertTrue(event.getLong("eventTime") > 0);
    Intent command = shadowOf(app).getNextStartedService();
    assertEquals(12289, command.getIntExtra("type", 0));
    assertEquals("key", command.getStringExtra("appKey"));
    assertEquals(0, codes[0]);
  }

  @Test
  public void oldMcsGetsNoStatisticAndMissingMcsMeansUnsupported() {
    // With versionCode 1016 only the register command goes out, whereas 1017 in the other test
    // also gets the statistic intent.
    installMcs(1016);
    PushStatistics.register(app, "key", "secret", callback);
    assertEquals(12289, shadowOf(app).getNextStartedService().getIntExtra("type", 0));
    assertNull(shadowOf(app).getNextStartedService());
    shadowOf(app.getPackageManager()).removePackage(service.getMcsPackageName());
    PushStatistics.register(app, "key", "secret", callback);
    assertEquals(-2, codes[0]);
    assertNull(shadowOf(app).getNextStartedService());
    codes[0] = 0;
    // A null context gives the same -2 result as a missing package.
    PushStatistics.register(null, "key", "secret", callback);
    assertEquals(-2, codes[0]);
  }
}
