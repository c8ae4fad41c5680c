// Stand-in for media3's RtspClient.MessageSender: sends RTSP requests (here DESCRIBE).
package app.bridge;

import android.net.Uri;

public class NotifyInfo {
  public Uri lastDescribeUri;
  public String lastDescribeSessionId;

  public void sendDescribe(Uri uri, String sessionId) {
    lastDescribeUri = uri;
    lastDescribeSessionId = sessionId;
  }
}
