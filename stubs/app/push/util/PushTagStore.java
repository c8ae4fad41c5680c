// Stand-in for Xiaomi push's alias/topic/account store in prefs "mipush_extra".
package app.push.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PushTagStore {
  private PushTagStore() {
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences("mipush_extra", 0);
  }

  public static void init(Context context) {
    prefs(context).edit().remove("accept_time").commit();
  }

  public static void setAcceptTime(Context context, String start, String end) {
    prefs(context).edit().putString("accept_time", start + "," + end).commit();
  }

  private static List<String> get(Context context, String kind) {
    return new ArrayList<>(prefs(context).getStringSet(kind, new LinkedHashSet<>()));
  }

  private static void change(Context context, String kind, String value, boolean add) {
    Set<String> values = new LinkedHashSet<>(prefs(context).getStringSet(kind, new LinkedHashSet<>()));
    if (add) {
      values.add(value);
    } else {
      values.remove(value);
    }
    prefs(context).edit().putStringSet(kind, values).commit();
  }

  public static List<String> getAliases(Context context) {
    return get(context, "alias");
  }

  public static List<String> getTopics(Context context) {
    return get(context, "topic");
  }

  public static List<String> getAccounts(Context context) {
    return get(context, "account");
  }

  public static void addAlias(Context context, String value) {
    change(context, "alias", value, true);
  }

  public static void removeAlias(Context context, String value) {
    change(context, "alias", value, false);
  }

  public static void addTopic(Context context, String value) {
    change(context, "topic", value, true);
  }

  public static void removeTopic(Context context, String value) {
    change(context, "topic", value, false);
  }

  public static void addAccount(Context context, String value) {
    change(context, "account", value, true);
  }

  public static void removeAccount(Context context, String value) {
    change(context, "account", value, false);
  }
}
