// Stand-in for androidx.core's ContextCompat.registerReceiver before API 33 (flags not passed on).
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public final class ReceiverRegistrar {
  private ReceiverRegistrar() {
  }

  public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter,
      String permission, Handler scheduler, int flags) {
    // ContextCompat, unlike this stub, throws when the flags name neither or both export modes and
    // guards not-exported receivers with an app-only permission.
    return context.registerReceiver(receiver, filter, permission, scheduler);
  }
}
