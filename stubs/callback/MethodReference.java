// Stand-in for the IM SDK Flutter plugin's merged function references to service methods: invokes the named method of the receiver with the call's arguments and continuation.
package callback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MethodReference extends FunctionReferenceImpl implements Function2 {
  @SuppressWarnings("rawtypes")
  public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
    super(arity, receiver, owner, name, signature, flags);
  }

  @Override
  public Object invoke(Object arguments, Object continuation) {
    for (Method method : getBoundReceiver().getClass().getMethods()) {
      if (method.getName().equals(getName()) && method.getParameterCount() == 2) {
        try {
          return method.invoke(getBoundReceiver(), arguments, continuation);
        } catch (InvocationTargetException e) {
          throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    throw new IllegalStateException("no method " + getName());
  }
}
