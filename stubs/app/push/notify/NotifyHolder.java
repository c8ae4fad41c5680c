// Stand-in for the Meizu push SDK's static notification API holder.
package app.push.notify;

import app.push.registry.ApiRegistry;

public final class NotifyHolder {
  public static ApiRegistry apiRegistry = new ApiRegistry();

  private NotifyHolder() {
  }
}
