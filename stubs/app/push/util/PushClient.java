// Stand-in for Xiaomi push's service client: whether the system push service (xmsf) is installed, and
// intents to it.
package app.push.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class PushClient {
  private static PushClient instance;
  private final Context context;

  private PushClient(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public static synchronized PushClient getInstance(Context context) {
    if (instance == null) {
      instance = new PushClient(context);
    }
    return instance;
  }

  public boolean isPushAvailable() {
    try {
      context.getPackageManager().getPackageInfo("com.xiaomi.xmsf", 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public Intent createIntent() {
    Intent intent = new Intent();
    intent.setComponent(new ComponentName(context.getPackageName(), "com.xiaomi.push.service.XMPushService"));
    return intent;
  }

  public void startService(Intent intent) {
    context.startService(intent);
  }
}
