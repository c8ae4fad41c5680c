// Stand-in for media3's RtspMediaTrack: one playable SDP media section and its URI.
package rtsp;

import android.net.Uri;

public class TrackInfo {
  public final RtspHeaders headers;
  public final MediaDescription mediaDescription;
  public final Uri uri;

  public TrackInfo(RtspHeaders headers, MediaDescription mediaDescription, Uri uri) {
    this.headers = headers;
    this.mediaDescription = mediaDescription;
    this.uri = uri;
  }
}
