// Stand-in for media3's SeekMap.Unseekable (obfuscated name).
package A0;

public class v_2 {
  public final long durationUs;

  public v_2(long durationUs) {
    this.durationUs = durationUs;
  }
}
