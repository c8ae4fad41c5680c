// Stand-in for media3's RtspClient: session state, listeners and the message sender.
package rtsp;

import android.net.Uri;

import java.util.HashMap;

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
  public UserInfo userInfo;
  public AuthInfo authInfo;
  public boolean authAttempted;
  public String userAgent;
  public final RtspMessageChannel channel = new RtspMessageChannel();
  public final HashMap<Integer, RtspRequest> pendingRequests = new HashMap<>();

  public static HashMap<Integer, RtspRequest> pendingRequests(RtspClient client) {
    return client.pendingRequests;
  }

  /** While playing the error goes to the playback listener, before that to the session listener. */
  public static void reportError(RtspClient client, app.bridge.RtspError error) {
    (client.state == 2 ? client.playbackListener : client.listener).reportError(error.getMessage(), error);
  }

  public void startPlayback(long offsetMs) {
    // Only records the offset; media3's client sends a PLAY request from it.
    startedAt = offsetMs;
  }

  public void continueSetup() {
    // Only counts calls; media3's client sends SETUP for the next pending track.
    setupsContinued++;
  }
}
