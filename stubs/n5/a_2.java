// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil (obfuscated name).
package n5;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class a_2 {
  private a_2() {
  }

  /** castToSuppLibClass: a proxy of the interface that forwards to the handler. */
  public static Object f(Class<?> clazz, InvocationHandler handler) {
    if (handler == null) {
      return null;
    }
    return Proxy.newProxyInstance(a_2.class.getClassLoader(), new Class<?>[] {clazz}, handler);
  }
}
