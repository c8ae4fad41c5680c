// Stand-in for one track of the media library's track registry: its index and format (may be null).
package tracks;

public class TrackEntry {
  private final int index;
  private final TrackFormat format;

  public TrackEntry(int index, TrackFormat format) {
    this.index = index;
    this.format = format;
  }

  public int getIndex() {
    return index;
  }

  public TrackFormat getFormat() {
    return format;
  }
}
