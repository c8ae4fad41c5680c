/*
 * Runs the push setup helpers of PushUtils against the Robolectric application and package
 * manager. One test feeds hand-built PackageInfo objects to the manifest checks and expects
 * ApiRequirementException messages. The other stores tokens in the mipush_extra preferences and
 * checks the token keys, the RegInfo string, and when a third-party prompt service is started.
 */
package app.push.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import compat.ApiRequirementException;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XiaomiSetupTest {
  /** The manifest self-check names the first problem; a service list left out is no crash. */
  @Test
  public void manifestSelfCheck() {
    Application app = RuntimeEnvironment.getApplication();
    PackageInfo info = new PackageInfo();
    // An empty permissions array makes the permission check fail on the receive permission, which
    // is built from the app's package name.
    info.permissions = new PermissionInfo[0];
    try {
      PushUtils.checkPushPermissions(app, info);
      fail();
    } catch (ApiRequirementException e) {
      assertEquals("<permission android:name=\"" + app.getPackageName()
          + ".permission.MIPUSH_RECEIVE\" .../> is undefined in AndroidManifest.", e.getMessage());
    }
    PackageInfo xmsf = new PackageInfo();
    xmsf.packageName = "com.xiaomi.xmsf";
    shadowOf(app.getPackageManager()).installPackage(xmsf);
    try {
      // This PackageInfo has no services array; the check still ends in ApiRequirementException
      // with the missing-or-disabled message rather than another exception.
      PushUtils.checkServices(app, new PackageInfo());
      fail();
    } catch (ApiRequirementException e) {
      assertTrue(e.getMessage(), e.getMessage().endsWith(" .../> is missing or disabled in AndroidManifest."));
    }
    assertTrue(PushSender.getInstance(app).registered.contains(PushChannel.ASSEMBLE_PUSH_FCM));
    assertTrue(PushSender.getInstance(app).registered.contains(PushChannel.ASSEMBLE_PUSH_COS));
  }

  /** Token keys, the RegInfo string and the third-party prompt. */
  @Test
  public void assembleTokens() {
    Application app = RuntimeEnvironment.getApplication();
    assertEquals("hms_push_token", PushUtils.getPushTokenKey(PushChannel.ASSEMBLE_PUSH_HUAWEI));
    app.getSharedPreferences("mipush_extra", 0).edit()
        .putString("fcm_push_token_v2", "f1").putString("hms_push_token", "h1").commit();
    HashMap regInfo = PushUtils.buildRegInfo(app, PushChannel.ASSEMBLE_PUSH_FCM);
    assertEquals("brand:FCM~token:f1~package_name:" + app.getPackageName() + "~version:60001", regInfo.get("RegInfo"));
    assertEquals(0, PushUtils.getAssembleVersionCode());
    // While the fcm token is stored, no prompt service is started.
    PushUtils.sendThirdPartyPromptIfNeeded(app);
    assertEquals(null, shadowOf(app).getNextStartedService());
    app.getSharedPreferences("mipush_extra", 0).edit().remove("fcm_push_token_v2").commit();
    // Once the fcm token is removed, the prompt goes out, and its DESC extra names the
    // hms_push_token key that is still stored.
    PushUtils.sendThirdPartyPromptIfNeeded(app);
    Intent prompt = shadowOf(app).getNextStartedService();
    assertEquals("com.xiaomi.mipush.thirdparty", prompt.getAction());
    assertEquals("hms_push_token", prompt.getStringExtra("com.xiaomi.mipush.thirdparty_DESC"));
  }
}
