// Stand-in for the Xiaomi push SDK's power statistics: counts each event in the service's prefs.
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.push.service.XMPushService;

public final class PowerStats {
  public static final String PREFS = "power_stats";

  private PowerStats() {
  }

  public static void onSendMsg(XMPushService service, long timestamp, boolean sendAlive) {
    count(service, "send", timestamp);
  }

  public static void onReceiveMsg(XMPushService service, long timestamp, boolean sendAlive) {
    count(service, "receive", timestamp);
  }

  public static void onPing(XMPushService service, long timestamp, boolean sendAlive) {
    count(service, "ping", timestamp);
  }

  public static void onPong(XMPushService service, long timestamp, boolean sendAlive) {
    count(service, "pong", timestamp);
  }

  private static void count(XMPushService service, String event, long timestamp) {
    SharedPreferences prefs = service.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    prefs.edit()
        .putInt(event, prefs.getInt(event, 0) + 1)
        .putLong("last_" + event, timestamp)
        .apply();
  }
}
