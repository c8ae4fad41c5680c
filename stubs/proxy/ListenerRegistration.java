// Stand-in for androidx.window's ConsumerAdapter.Subscription.
package proxy;

import java.lang.reflect.Method;

public class ListenerRegistration {
  public ListenerRegistration(Method removeMethod, Object owner, Object listener) {
  }
}
