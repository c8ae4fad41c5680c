// Stand-in for media3's RtspMessageUtil.RtspSessionHeader: session id and timeout (ms).
package rtsp;

public class RtspSessionHeader {
  public final String sessionId;
  public final long timeoutMs;

  public RtspSessionHeader(String sessionId, long timeoutMs) {
    this.sessionId = sessionId;
    this.timeoutMs = timeoutMs;
  }
}
