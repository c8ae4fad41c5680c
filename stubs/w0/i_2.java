// Stand-in for media3's Loader.Callback (obfuscated name): completed, canceled, error.
package w0;

import java.io.IOException;

public interface i_2 {
  void r(k_2 loadable, long elapsedRealtimeMs, long loadDurationMs);

  void g(k_2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

  load.LoadErrorAction q(k_2 loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}
