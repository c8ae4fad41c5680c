// Stand-in for media3's LoadEventInfo (obfuscated name).
package s0;

public class s_2 {
  public final Object uri;
  public final long loadDurationMs;

  public s_2(Object uri, long loadDurationMs) {
    this.uri = uri;
    this.loadDurationMs = loadDurationMs;
  }
}
