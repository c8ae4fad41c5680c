package com.xiaomi.push.service;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Merged helper; here Xiaomi push's online config: boolean and int items by id, with defaults. */
public class G_2 {
  private static G_2 instance;
  public final Map<Integer, Object> items = new HashMap<>();

  public static synchronized G_2 K(Context context) {
    if (instance == null) {
      instance = new G_2();
    }
    return instance;
  }

  public boolean O(int id, boolean defaultValue) {
    Object value = items.get(id);
    return value instanceof Boolean ? (Boolean) value : defaultValue;
  }

  public int J(int id, int defaultValue) {
    Object value = items.get(id);
    return value instanceof Integer ? (Integer) value : defaultValue;
  }
}
