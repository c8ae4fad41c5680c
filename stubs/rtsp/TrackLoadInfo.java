// Stand-in for media3's RtpLoadInfo: the URI of one track and its reader.
package rtsp;

import android.net.Uri;

public class TrackLoadInfo {
  private final Uri uri;
  public final TrackReader reader = new TrackReader();

  public TrackLoadInfo(Uri uri) {
    this.uri = uri;
  }

  public Uri getUri() {
    return uri;
  }
}
