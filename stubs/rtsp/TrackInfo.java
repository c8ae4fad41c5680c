// Stand-in for media3's RtspMediaTrack: one playable SDP media section and its URI.
package rtsp;

import android.net.Uri;

public class TrackInfo {
  public final Uri uri;

  public TrackInfo(RtspHeaders headers, MediaDescription mediaDescription, Uri uri) {
    this.uri = uri;
  }
}
