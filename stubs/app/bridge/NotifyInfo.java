// Stand-in for media3's RtspClient.MessageSender (sends RTSP requests: DESCRIBE, retry) and RtspResponse (status, headers, body).
package app.bridge;

import android.net.Uri;

public class NotifyInfo {
  public int number;
  public Object first;
  public Object second;
  public int retries;
  public Uri lastDescribeUri;
  public String lastDescribeSessionId;

  public NotifyInfo() {
  }

  /** As an RTSP message: status (or CSeq), headers, body; as the sender: next CSeq and owning client. */
  public NotifyInfo(int number, Object first, Object second) {
    this.number = number;
    this.first = first;
    this.second = second;
  }

  /** Sends the last request again (after a 401, with credentials). */
  public void retryLast() {
    retries++;
  }

  public void sendDescribe(Uri uri, String sessionId) {
    lastDescribeUri = uri;
    lastDescribeSessionId = sessionId;
  }
}
