// Stand-in for media3's SessionDescriptionParser: session attributes ("a=name:value" before the first
// "m=") and one media description per "m=" line with its rtpmap encoding.
package rtsp;

import media.MediaParseException;

public final class SessionDescriptionParser {
  private SessionDescriptionParser() {
  }

  public static SessionDescription parse(String sdp) throws MediaParseException {
    SessionDescription description = new SessionDescription();
    String[] lines = sdp.split("\r?\n");
    if (lines.length == 0 || !lines[0].startsWith("v=")) {
      throw MediaParseException.malformed("SDP without version line", null);
    }
    boolean inMedia = false;
    String encoding = null;
    for (String line : lines) {
      if (line.startsWith("m=")) {
        if (inMedia) {
          description.mediaDescriptions.add(new MediaDescription(new MediaDescription.RtpMap(encoding)));
        }
        inMedia = true;
        encoding = null;
      } else if (line.startsWith("a=")) {
        int colon = line.indexOf(':');
        String name = colon < 0 ? line.substring(2) : line.substring(2, colon);
        String value = colon < 0 ? "" : line.substring(colon + 1);
        if (!inMedia) {
          description.attributes.put(name, value);
        } else if ("rtpmap".equals(name)) {
          int space = value.indexOf(' ');
          // Only the encoding name is kept; media3's rtpmap attribute also holds the payload type,
          // clock rate and encoding parameters.
          encoding = value.substring(space + 1).split("/")[0];
        }
      }
    }
    if (inMedia) {
      description.mediaDescriptions.add(new MediaDescription(new MediaDescription.RtpMap(encoding)));
    }
    return description;
  }
}
