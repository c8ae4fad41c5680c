// Stand-in for androidx.window's ConsumerHandler: a java.util.function.Consumer proxy forwarding accept(value).
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import consumers.ProxyCallback;
import typing.ValueCallback;

public class ProxyHandler implements InvocationHandler {
  private final ValueCallback callback;
  private final ProxyCallback type;

  public ProxyHandler(ValueCallback callback, ProxyCallback type) {
    this.callback = callback;
    this.type = type;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    switch (method.getName()) {
      case "accept":
        callback.invoke(type.valueClass().cast(args[0]));
        return null;
      case "equals":
        return proxy == args[0];
      // Identity-based here, whereas androidx.window's handler returns the wrapped consumer's
      // hashCode and toString.
      case "hashCode":
        return System.identityHashCode(proxy);
      case "toString":
        return "ConsumerProxy@" + Integer.toHexString(System.identityHashCode(proxy));
      default:
        throw new UnsupportedOperationException("Unexpected method call object:" + proxy + ", method: " + method);
    }
  }
}
