// Stand-in for media3's RtspHeaders: the headers of one RTSP message, names in standard case.
package rtsp;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

public class RtspHeaders {
  /**
   * Far fewer names than media3's list, so any other header keeps the case it was given.
   */
  private static final String[] STANDARD_NAMES = {"Accept", "Authorization", "Content-Length", "Content-Type",
      "CSeq", "Location", "Public", "Range", "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"};
  private final ImmutableListMultimap<String, String> namesAndValues;

  public RtspHeaders(RtspHeadersBuilder builder) {
    this.namesAndValues = builder.namesAndValues.build();
  }

  static String standardName(String name) {
    for (String standard : STANDARD_NAMES) {
      if (standard.equalsIgnoreCase(name)) {
        return standard;
      }
    }
    return name;
  }

  public ImmutableListMultimap<String, String> asMultimap() {
    return namesAndValues;
  }

  public ImmutableList<String> values(String name) {
    return namesAndValues.get(standardName(name));
  }

  /** The last value of the header, or null. */
  public String get(String name) {
    ImmutableList<String> values = values(name);
    return values.isEmpty() ? null : values.get(values.size() - 1);
  }
}
