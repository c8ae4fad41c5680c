/*
 * Sends a real broadcast with the push action, the package category and the target package, and
 * checks that the receiver hands the register-status payload to its handler, which stores the push
 * id. The main looper is idled because Robolectric delivers broadcasts there.
 */
package app.push.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.bridge.HandlerRegistry;
import helper.MessageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {
  @Test
  public void pushServiceIntentReachesItsHandler() {
    Application app = RuntimeEnvironment.getApplication();
    // A fresh registry, as the process starts with; other tests refill the shared one.
    MessageHelper.registry = new HandlerRegistry();
    // The category and setPackage both carry the app's package, so only this app's receiver
    // matches.
    app.sendBroadcast(new Intent("com.meizu.flyme.push.intent.MESSAGE")
        .addCategory(app.getPackageName())
        .setPackage(app.getPackageName())
        .putExtra("method", "register_status")
        .putExtra("messageValue", "{\"pushId\":\"P9\",\"expireTime\":60,\"packageName\":\"p\"}"));
    // Runs the queued broadcast delivery before the preference is read; without it the push id
    // would still be absent.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("P9", app.getSharedPreferences("mz_push_preference", 0).getString("p.push_id", null));
  }
}
