// Stand-in for media3's SeekMap.Unseekable.
package media.seek;

public class UnseekableSeekMap {
  public final long durationUs;

  public UnseekableSeekMap(long durationUs) {
    this.durationUs = durationUs;
  }
}
