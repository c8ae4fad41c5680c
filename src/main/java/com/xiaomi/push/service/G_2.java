package com.xiaomi.push.service;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Merged helper: Xiaomi push's online config (boolean and int items by id, with defaults), and the
 * RegInfo joiner (b holds "key:value" pairs joined by the separator).
 */
public class G_2 {
  private static G_2 instance;
  public final Map<Integer, Object> items = new HashMap<>();
  public Object b;
  private String separator;
  /** AGConnect's plain config reader: its context and package name. */
  public Context context;
  public String packageName;

  public G_2() {
  }

  /** The RegInfo joiner; the int is the merged kind. */
  public G_2(String separator, int kind) {
    this.separator = separator;
    this.b = new StringBuilder();
  }

  public void N(String key, Object value) {
    StringBuilder builder = (StringBuilder) b;
    if (builder.length() > 0) {
      builder.append(separator);
    }
    builder.append(key).append(':').append(value);
  }

  public G_2(Context context, String packageName) {
    this.context = context;
    this.packageName = packageName;
  }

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
