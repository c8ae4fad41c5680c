// Stand-in for the OPPO push SDK's PushService: talks to the MCS app by service intents.
package push.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.message.PushCallback;

public class PushService {
  public String appKey;
  public String appSecret;
  public Context context;
  public PushCallback callback;

  public String getMcsPackageName() {
    return "com.example.mcs";
  }

  public String getMcsAction() {
    return "com.example.mcs.action.RECEIVE_MCS_MESSAGE";
  }

  // Push works when the MCS app is installed; the context is the one the SDK was initialised with.
  public boolean isSupportPush() {
    if (context == null) {
      return false;
    }
    try {
      context.getPackageManager().getPackageInfo(getMcsPackageName(), 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public void sendCommand(int command) {
    Intent intent = new Intent(getMcsAction());
    intent.setPackage(getMcsPackageName());
    intent.putExtra("type", command);
    intent.putExtra("appPackage", context.getPackageName());
    intent.putExtra("appKey", appKey);
    intent.putExtra("appSecret", appSecret);
    context.startService(intent);
  }
}
