// Stand-in for media3's RtspSessionTiming: the npt range of a session (milliseconds; end MIN_VALUE + 1 = open).
package rtsp;

import media.MediaParseException;

public class Range {
  public static final Range DEFAULT = new Range(0, -9223372036854775807L);
  public final long start;
  public final long end;

  public Range(long start, long end) {
    this.start = start;
    this.end = end;
  }

  public static Range parse(String sdpRangeAttribute) throws MediaParseException {
    String value = sdpRangeAttribute.trim();
    if (!value.startsWith("npt=")) {
      throw MediaParseException.malformed(sdpRangeAttribute, null);
    }
    String[] parts = value.substring(4).split("-", -1);
    try {
      long start = "now".equals(parts[0]) ? 0 : (long) (Double.parseDouble(parts[0]) * 1000);
      // There is no check here that end is not before start, whereas media3's parser throws for
      // such a range.
      long end = parts.length < 2 || parts[1].isEmpty() ? -9223372036854775807L : (long) (Double.parseDouble(parts[1]) * 1000);
      return new Range(start, end);
    } catch (NumberFormatException e) {
      throw MediaParseException.malformed(sdpRangeAttribute, e);
    }
  }
}
