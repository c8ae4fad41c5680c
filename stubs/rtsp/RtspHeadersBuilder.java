// Stand-in for media3's RtspHeaders.Builder: "Name: value" lines into headers.
package rtsp;

import com.google.common.collect.ImmutableListMultimap;
import java.util.List;

public class RtspHeadersBuilder {
  final ImmutableListMultimap.Builder<String, String> namesAndValues = ImmutableListMultimap.builder();

  public RtspHeadersBuilder() {
  }

  /** The common headers of a message: user agent, CSeq and, when there is one, the session. */
  public RtspHeadersBuilder(String userAgent, String sessionId, int cSeq) {
    add("User-Agent", userAgent);
    add("CSeq", String.valueOf(cSeq));
    if (sessionId != null) {
      add("Session", sessionId);
    }
  }

  public RtspHeadersBuilder add(String name, String value) {
    namesAndValues.put(RtspHeaders.standardName(name.trim()), value.trim());
    return this;
  }

  public RtspHeadersBuilder addAll(List<String> headers) {
    for (String header : headers) {
      int colon = header.indexOf(':');
      if (colon > 0) {
        add(header.substring(0, colon), header.substring(colon + 1));
      }
    }
    return this;
  }

  public RtspHeaders build() {
    return new RtspHeaders(this);
  }
}
