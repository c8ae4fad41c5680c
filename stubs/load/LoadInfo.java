// Stand-in for media3's LoadEventInfo.
package load;

public class LoadInfo {
  public final Object uri;
  public final long loadDurationMs;

  public LoadInfo(Object uri, long loadDurationMs) {
    this.uri = uri;
    this.loadDurationMs = loadDurationMs;
  }
}
