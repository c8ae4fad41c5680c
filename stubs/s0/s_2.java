// Stand-in for media3's LoadEventInfo (obfuscated name).
package s0;

public class s_2 {
  public s_2(Object uri, long loadDurationMs) {
  }
}
