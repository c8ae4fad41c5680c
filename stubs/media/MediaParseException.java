// Stand-in for media3's ParserException.
package media;

import java.io.IOException;

public class MediaParseException extends IOException {
  public MediaParseException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Unlike media3, the exception records no malformed flag or data type.
   */
  public static MediaParseException malformed(String message, Throwable cause) {
    return new MediaParseException(message, cause);
  }
}
