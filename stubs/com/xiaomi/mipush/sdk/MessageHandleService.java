// Stand-in for Xiaomi push's MessageHandleService service (only its class name is used).
package com.xiaomi.mipush.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MessageHandleService extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
