// Stand-in for Xiaomi push's JavaCalls: reads static fields by reflection, caching the fields found.
package app.bridge;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class ReflectionUtils {
  public static final HashMap<String, Field> fieldCache = new HashMap<>();

  private ReflectionUtils() {
  }

  public static Object getStaticField(String name, Class<?> type, Object unused) throws Exception {
    String key = type.getName() + "#" + name;
    Field field = fieldCache.get(key);
    if (field == null) {
      field = type.getDeclaredField(name);
      field.setAccessible(true);
      fieldCache.put(key, field);
    }
    return field.get(null);
  }
}
