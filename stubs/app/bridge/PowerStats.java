// Stand-in for Xiaomi push's power statistics recorder (send, receive, ping, pong times).
package app.bridge;

import com.xiaomi.push.service.XMPushService;

public final class PowerStats {
  public static int sends;
  public static int receives;
  public static int pings;
  public static int pongs;

  private PowerStats() {
  }

  public static synchronized void onSendMsg(XMPushService service, long timestamp, boolean sendAlive) {
    sends++;
  }

  public static synchronized void onReceiveMsg(XMPushService service, long timestamp, boolean sendAlive) {
    receives++;
  }

  public static synchronized void onPing(XMPushService service, long timestamp, boolean sendAlive) {
    pings++;
  }

  public static synchronized void onPong(XMPushService service, long timestamp, boolean sendAlive) {
    pongs++;
  }
}
