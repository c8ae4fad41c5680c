// Stand-in for media3's TsPayloadReader.TrackIdGenerator.
package track;

public class IdGenerator {
  private final String prefix;
  private final int firstTrackId;
  private final int increment;
  private int next = Integer.MIN_VALUE;
  /**
   * Read directly, without the check that media3's getTrackId and getFormatId make.
   */
  public int trackId;
  public Object formatId;

  public IdGenerator(int programNumber, int firstTrackId, int increment) {
    this.prefix = programNumber != Integer.MIN_VALUE ? programNumber + "/" : "";
    this.firstTrackId = firstTrackId;
    this.increment = increment;
  }

  public void generateNewId() {
    next = next == Integer.MIN_VALUE ? firstTrackId : next + increment;
    trackId = next;
    formatId = prefix + next;
  }

  public void checkInitialized() {
    if (next == Integer.MIN_VALUE) {
      throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
    }
  }
}
