// Stand-in for Xiaomi push's job that syncs config info with the server (no network here: it only
// counts its runs).
package app.push.util;

import android.content.Context;

public class SyncConfigTask implements Runnable {
  public static int runs;
  private final Context context;
  private final boolean force;

  public SyncConfigTask(Context context, boolean force) {
    this.context = context;
    this.force = force;
  }

  @Override
  public void run() {
    runs++;
  }
}
