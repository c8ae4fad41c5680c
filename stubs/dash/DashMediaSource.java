// Stand-in for media3's DashMediaSource: the UTC-timing callbacks it receives.
package dash;

import java.io.IOException;

public class DashMediaSource {
  public final Events q = new Events();
  /** elapsedRealtimeOffsetMs. */
  public long L;
  public IOException timingError;
  public boolean processed;
  public long manifestLoadedMs = -1;

  /** onManifestLoadCompleted. */
  public void y(load.ParsingLoadable loadable, long elapsedRealtimeMs) {
    manifestLoadedMs = elapsedRealtimeMs;
  }

  /** onUtcTimestampResolutionError. */
  public void z(IOException error) {
    timingError = error;
  }

  /** processManifest. */
  public void A(boolean scheduleRefresh) {
    processed = true;
  }

  /** MediaSourceEventListener.EventDispatcher: load completed (e) and load error (i). */
  public static class Events {
    public int completed;
    public int errors;

    public void e(load.LoadInfo info, int type) {
      completed++;
    }

    public void i(load.LoadInfo info, int type, IOException error, boolean wasCanceled) {
      errors++;
    }
  }
}
