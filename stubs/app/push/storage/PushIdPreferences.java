// Stand-in for the Meizu push SDK's preference store of the push id per package.
package app.push.storage;

import android.content.Context;

public final class PushIdPreferences {
  public static final String PREFS = "mz_push_preference";

  private PushIdPreferences() {
  }

  public static void savePushId(Context context, String packageName, String pushId) {
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        .putString(packageName + ".push_id", pushId).apply();
  }

  public static void savePushIdSetTime(Context context, String packageName, int time) {
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        .putInt(packageName + ".push_id_time", time).apply();
  }
}
