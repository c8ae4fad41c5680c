// Stand-in for media3's RtspMediaSource.RtspUdpUnsupportedTransportException.
package rtsp;

import app.bridge.RtspError;

public class TransportError extends RtspError {
  public TransportError(String message) {
    super(message);
  }
}
