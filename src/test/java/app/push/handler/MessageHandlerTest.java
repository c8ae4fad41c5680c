/*
 * Drives MessageHandler with push intents and records each PushCallback call as one string in
 * calls, so the tests can check the return value and the order of callbacks. One test covers
 * status and pass-through messages: a register payload is refused under method "message", but
 * under "register_status" it is accepted, stored and reported, and a plain message then arrives
 * with its task id folded into the extra JSON. The other test builds an RSA key pair and stores
 * the public key in preferences. It then shows that a click reaches the callback only when the
 * notification carries a signature over matching fields.
 */
package app.push.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.push.callback.PushCallback;
import app.push.message.PushMessageData;
import app.push.message.PushNotification;
import app.push.status.PushSwitchStatus;
import app.push.status.RegisterStatus;
import app.push.status.SubAliasStatus;
import app.push.status.SubTagsStatus;
import app.push.status.UnRegisterStatus;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Each callback appends one line here, and the tests read it by index, so the order in which the
   * handler invokes callbacks is part of what they check.
   */
  private final List<String> calls = new ArrayList<>();
  private final PushCallback callback = new PushCallback() {
    public void onMessage(Context c, String message, String extra) {
      calls.add("message " + message + " " + extra);
    }

    public void onNotificationArrived(Context c, PushNotification n) {
      calls.add("arrived " + n.title);
    }

    public void onNotificationClicked(Context c, PushNotification n) {
      calls.add("clicked " + n.title);
    }

    public void onPushStatus(Context c, PushSwitchStatus s) {
      calls.add("push " + s.code);
    }

    public void onRegisterStatus(Context c, RegisterStatus s) {
      calls.add("register " + s.pushId);
    }

    public void onUnRegisterStatus(Context c, UnRegisterStatus s) {
      calls.add("unregister " + s.unRegisterSuccess);
    }

    public void onSubAliasStatus(Context c, SubAliasStatus s) {
      calls.add("alias " + s.code);
    }

    public void onSubTagsStatus(Context c, SubTagsStatus s) {
      calls.add("tags " + s.code);
    }
  };

  /**
   * Builds the intent shape the handler reads: the push action, a "method" extra that selects the
   * kind of payload, and the JSON payload under "messageValue".
   */
  private static Intent intent(String method, String messageValue) {
    return new Intent("com.meizu.flyme.push.intent.MESSAGE")
        .putExtra("method", method)
        .putExtra("messageValue", messageValue);
  }

  @Test
  public void statusAndPassThroughReachTheCallback() {
    String register = "{\"code\":\"200\",\"pushId\":\"P1\",\"expireTime\":3600,\"packageName\":\"p\"}";
    // The register JSON under method "message" returns false and adds nothing to calls, which is
    // why the first recorded call below is the register status.
    assertFalse(new MessageHandler(3).handleMessage(app, intent("message", register), callback));
    assertTrue(new MessageHandler(3).handleMessage(app, intent("register_status", register), callback));
    // The push id is stored under a key prefixed by the payload's packageName, so "p" gives
    // "p.push_id".
    assertEquals("P1", app.getSharedPreferences("mz_push_preference", 0).getString("p.push_id", null));
    Intent message = new Intent("com.meizu.flyme.push.intent.MESSAGE")
        .putExtra("method", "message")
        .putExtra("message", "hello")
        .putExtra("extra_app_push_task_Id", "t1");
    assertTrue(new MessageHandler(7).handleMessage(app, message, callback));
    assertEquals("register P1", calls.get(0));
    // The extra is a JSON object string; the task id given as extra_app_push_task_Id appears in it
    // as "task_id".
    assertTrue(calls.get(1).startsWith("message hello {"));
    assertTrue(calls.get(1).contains("\"task_id\":\"t1\""));
  }

  @Test
  public void clickNeedsAVerifiedSignature() throws Exception {
    // A 1024-bit key gives a 128-byte RSA block, and PKCS#1 padding leaves room for up to 117
    // bytes, which easily holds the short signed JSON.
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(1024);
    KeyPair keys = generator.generateKeyPair();
    String publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    // Stores the Base64 X.509 public key in the preference file the click check reads, before any
    // private intent is handled.
    app.getSharedPreferences("com.meizu.flyme.push", 0).edit()
        .putString("encryption_public_key", publicKey)
        .apply();
    // The signed fields: tt, an epoch time in seconds one hour ahead, then the task id, title,
    // content and a ct of 0.
    JSONObject sign = new JSONObject()
        .put("tt", System.currentTimeMillis() / 1000 + 3600)
        .put("ti", "t1").put("tl", "Snow").put("cont", "Fresh").put("ct", 0);
    // Encrypting with the private key in PKCS#1 v1.5 form lets the public key recover the signed
    // JSON, and that recovered JSON is compared with the notification.
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(Cipher.ENCRYPT_MODE, keys.getPrivate());
    String signature = Base64.getEncoder().encodeToString(
        cipher.doFinal(sign.toString().getBytes(StandardCharsets.UTF_8)));
    // The package name is the app's own, so the notification targets the package under test.
    JSONObject data = new JSONObject()
        .put("taskId", "t1").put("title", "Snow today").put("content", "Fresh")
        .put("clickType", 3).put("packageName", app.getPackageName());
    // A title that only contains the signed one does not pass the signature.
    assertFalse(MessageHandler.verifySecuritySign(publicKey, PushMessageData.parse(data.toString()), signature));
    // With the title now matching, the notification is still refused because it has no notifyInfo.
    data.put("title", "Snow");
    assertFalse(new MessageHandler(1).handleMessage(app, intent("private", data.toString()), callback));
    data.put("notifyInfo", new JSONObject().put("notifyId", 7));
    // A notifyInfo with a notifyId but no signature is still refused.
    assertFalse(new MessageHandler(1).handleMessage(app, intent("private", data.toString()), callback));
    data.put("notifyInfo", new JSONObject().put("notifyId", 7).put("signature", signature));
    // The notifyInfo carries the signature, and only now is the click accepted.
    assertTrue(new MessageHandler(1).handleMessage(app, intent("private", data.toString()), callback));
    // Only the accepted intent reached the callback; the refused ones recorded nothing.
    assertEquals(List.of("clicked Snow"), calls);
  }
}
