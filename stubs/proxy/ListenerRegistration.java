// Stand-in for androidx.window's ConsumerAdapter.Subscription: removes the listener it holds.
package proxy;

import java.lang.reflect.Method;

public class ListenerRegistration {
  private final Method removeMethod;
  private final Object owner;
  private final Object listener;

  public ListenerRegistration(Method removeMethod, Object owner, Object listener) {
    this.removeMethod = removeMethod;
    this.owner = owner;
    this.listener = listener;
  }

  public void dispose() throws ReflectiveOperationException {
    removeMethod.invoke(owner, listener);
  }
}
