// Stand-in for media3's RtspTrackTiming: RTP-Info of one track in a PLAY response.
package rtsp;

import android.net.Uri;

public class PlayableUri {
  public final Uri uri;
  public final long timestamp;
  public final int sequenceNumber;

  public PlayableUri(long timestamp, int sequenceNumber, Uri uri) {
    this.uri = uri;
    this.timestamp = timestamp;
    this.sequenceNumber = sequenceNumber;
  }
}
