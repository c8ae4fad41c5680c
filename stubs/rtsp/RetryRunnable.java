// Stand-in for media3's RtspClient.KeepAliveMonitor: sends OPTIONS every interval while scheduled.
package rtsp;

import android.os.Handler;
import android.os.Looper;

public class RetryRunnable implements Runnable {
  public final RtspClient client;
  public final long intervalMs;
  public final Handler handler = new Handler(Looper.getMainLooper());
  public boolean scheduled;

  public RetryRunnable(RtspClient client, long intervalMs) {
    this.client = client;
    this.intervalMs = intervalMs;
  }

  @Override
  public void run() {
    // Only re-posts itself; media3's monitor also sends an OPTIONS request on each run.
    handler.postDelayed(this, intervalMs);
  }
}
