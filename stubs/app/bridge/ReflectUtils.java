// Stand-in for Xiaomi push's class loader helper: loads a class by name with the context's loader.
package app.bridge;

import android.content.Context;

public final class ReflectUtils {
  private ReflectUtils() {
  }

  public static Class<?> loadClass(Context context, String name) throws ClassNotFoundException {
    ClassLoader loader = context != null ? context.getClassLoader() : ReflectUtils.class.getClassLoader();
    return Class.forName(name, true, loader);
  }
}
