// Stand-in for the OPPO push SDK's PushService singleton holder.
package push.service;

public final class PushServiceHolder {
  public static final PushService INSTANCE = new PushService();

  private PushServiceHolder() {
  }
}
