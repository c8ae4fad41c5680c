// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil.
package org.chromium.support_lib_boundary.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryInterfaceReflectionUtil {
  private BoundaryInterfaceReflectionUtil() {
  }

  /** A proxy of the interface that forwards to the handler. */
  public static Object castToSuppLibClass(Class<?> clazz, InvocationHandler handler) {
    if (handler == null) {
      return null;
    }
    return Proxy.newProxyInstance(BoundaryInterfaceReflectionUtil.class.getClassLoader(), new Class<?>[] {clazz}, handler);
  }
}
