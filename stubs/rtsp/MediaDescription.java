// Stand-in for media3's MediaDescription: one SDP media section with its rtpmap.
package rtsp;

public class MediaDescription {
  public final RtpMap rtpMap;

  public MediaDescription(RtpMap rtpMap) {
    this.rtpMap = rtpMap;
  }

  public static class RtpMap {
    public final String encoding;

    public RtpMap(String encoding) {
      this.encoding = encoding;
    }
  }
}
