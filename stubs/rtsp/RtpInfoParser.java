// Stand-in for media3's RtspTrackTiming.parseTrackTiming: the RTP-Info header of a PLAY response.
package rtsp;

import android.net.Uri;
import com.google.common.collect.ImmutableList;
import media.MediaParseException;

public final class RtpInfoParser {
  private RtpInfoParser() {
  }

  public static ImmutableList<PlayableUri> parse(Uri sessionUri, String rtpInfo) throws MediaParseException {
    ImmutableList.Builder<PlayableUri> timings = ImmutableList.builder();
    for (String track : rtpInfo.split(",")) {
      long rtpTime = -9223372036854775807L;
      int seq = -1;
      Uri uri = null;
      for (String attribute : track.trim().split(";")) {
        int equals = attribute.indexOf('=');
        if (equals < 0) {
          throw MediaParseException.malformed(attribute, null);
        }
        String name = attribute.substring(0, equals);
        String value = attribute.substring(equals + 1);
        try {
          if ("url".equals(name)) {
            uri = value.contains("://") ? Uri.parse(value)
                : sessionUri.buildUpon().appendEncodedPath(value).build();
          } else if ("seq".equals(name)) {
            seq = Integer.parseInt(value);
          } else if ("rtptime".equals(name)) {
            rtpTime = Long.parseLong(value);
          } else {
            throw MediaParseException.malformed(name, null);
          }
        } catch (NumberFormatException e) {
          throw MediaParseException.malformed(attribute, e);
        }
      }
      // Only the URL is required here, whereas media3 also rejects a track that has neither seq
      // nor rtptime.
      if (uri == null || uri.getScheme() == null) {
        throw MediaParseException.malformed(track, null);
      }
      timings.add(new PlayableUri(rtpTime, seq, uri));
    }
    return timings.build();
  }
}
