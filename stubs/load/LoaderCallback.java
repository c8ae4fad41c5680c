// Stand-in for media3's Loader.Callback: completed, canceled, error.
package load;

import java.io.IOException;

public interface LoaderCallback {
  void r(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs);

  void g(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

  LoadErrorAction q(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}
