// Stand-in for media3's RtspRequest: method and headers of a request the client sent.
package rtsp;

public class RtspRequest {
  public final int method;
  public final RtspHeaders headers;

  public RtspRequest(int method, RtspHeaders headers) {
    this.method = method;
    this.headers = headers;
  }
}
