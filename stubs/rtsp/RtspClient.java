// Stand-in for media3's RtspClient: session state, listeners and the message sender.
package rtsp;

import android.net.Uri;

import app.bridge.NotifyInfo;
import events.Target;

public class RtspClient {
  public Target listener;
  public Target playbackListener;
  public Uri uri;
  public RetryRunnable keepAliveMonitor;
  public String sessionId;
  public NotifyInfo messageSender;
  public int state = -1;
  public boolean pausePending;
  public long pendingSeekPosition = -9223372036854775807L;
  public long sessionTimeout = 60000;
  public boolean sessionDescribed;
  public long startedAt = -9223372036854775807L;
  public int setupsContinued;

  public void startPlayback(long offsetMs) {
    startedAt = offsetMs;
  }

  public void continueSetup() {
    setupsContinued++;
  }
}
