// Stand-in for Kotlin's reflective Throwable.addSuppressed lookup (null when the method is absent).
package app.reflect;

import java.lang.reflect.Method;

public final class AddSuppressedMethod {
  public static final Method method = find();

  private AddSuppressedMethod() {
  }

  private static Method find() {
    try {
      return Throwable.class.getMethod("addSuppressed", Throwable.class);
    } catch (NoSuchMethodException e) {
      return null;
    }
  }
}
