// Stand-in for media3's RtspMessageUtil: start-line patterns, method names and header parsers.
package rtsp;

import android.net.Uri;
import com.google.common.collect.ImmutableList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import media.MediaParseException;

public final class RtspMessages {
  public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
  public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
  public static final String CRLF = "\r\n";
  private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE",
      "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};
  private static final Pattern SESSION_HEADER = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
  /**
   * Unlike media3's Digest pattern, which requires a nonce and allows a domain before it, this
   * pattern makes the nonce optional, so a Digest header without one parses with an empty nonce.
   */
  private static final Pattern AUTH_HEADER = Pattern.compile("(Basic|Digest) realm=\"([^\"\\x00-\\x08\\x0A-\\x1f\\x7f]+)\"(?:,\\s?nonce=\"([^\"]+)\")?(?:,\\s?opaque=\"([^\"]+)\")?");

  private RtspMessages() {
  }

  public static String methodToString(int method) {
    if (method <= 0 || method >= METHODS.length) {
      throw new IllegalStateException();
    }
    return METHODS[method];
  }

  public static int parseMethod(String method) {
    for (int i = 1; i < METHODS.length; i++) {
      if (METHODS[i].equals(method)) {
        return i;
      }
    }
    throw new IllegalArgumentException();
  }

  public static ImmutableList<Integer> parsePublicHeader(String publicHeader) {
    ImmutableList.Builder<Integer> methods = ImmutableList.builder();
    if (publicHeader != null) {
      for (String method : publicHeader.split(",\\s?")) {
        methods.add(parseMethod(method));
      }
    }
    return methods.build();
  }

  public static Uri removeUserInfo(Uri uri) {
    if (uri.getUserInfo() == null) {
      return uri;
    }
    String authority = uri.getAuthority();
    return uri.buildUpon().encodedAuthority(authority.substring(authority.indexOf('@') + 1)).build();
  }

  public static UserInfo parseUserInfo(Uri uri) {
    String userInfo = uri.getUserInfo();
    if (userInfo == null || !userInfo.contains(":")) {
      return null;
    }
    int colon = userInfo.indexOf(':');
    return new UserInfo(userInfo.substring(0, colon), userInfo.substring(colon + 1));
  }

  public static RtspSessionHeader parseSessionHeader(String sessionHeader) throws MediaParseException {
    Matcher matcher = SESSION_HEADER.matcher(sessionHeader);
    if (!matcher.matches()) {
      throw MediaParseException.malformed(sessionHeader, null);
    }
    String timeout = matcher.group(2);
    // A timeout too large for an int throws NumberFormatException here, whereas media3 wraps it in
    // a parse exception.
    return new RtspSessionHeader(matcher.group(1), timeout == null ? 60000 : Integer.parseInt(timeout) * 1000L);
  }

  public static AuthInfo parseAuthHeader(String header) throws MediaParseException {
    Matcher matcher = AUTH_HEADER.matcher(header);
    if (!matcher.find()) {
      throw MediaParseException.malformed("Invalid WWW-Authenticate header " + header, null);
    }
    int scheme = "Basic".equals(matcher.group(1)) ? 1 : 2;
    return new AuthInfo(scheme, matcher.group(2), matcher.group(3) == null ? "" : matcher.group(3),
        matcher.group(4) == null ? "" : matcher.group(4));
  }
}
