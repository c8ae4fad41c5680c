// Stand-in for media3's RTSP sample stream state: its loader and the stored playback error.
package session;

import java.io.IOException;

import app.bridge.RtspError;

public class ChannelState {
  public Loader loader;
  public RtspError error;

  public interface Loader {
    void maybeThrowError() throws IOException;
  }
}
