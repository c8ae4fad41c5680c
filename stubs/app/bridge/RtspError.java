// Stand-in for media3's RtspMediaSource.RtspPlaybackException.
package app.bridge;

import java.io.IOException;

public class RtspError extends IOException {
  public RtspError(String message) {
    super(message);
  }

  public RtspError(Throwable cause) {
    super(cause);
  }

  public RtspError(String message, Throwable cause) {
    super(message, cause);
  }
}
