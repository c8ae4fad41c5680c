// Stand-in for the Meizu push SDK's holder of its notification request.
package app.push.registry;

import app.push.notification.NotifyRequest;

public class ApiRegistry {
  public NotifyRequest notifyRequest = new NotifyRequest();
}
