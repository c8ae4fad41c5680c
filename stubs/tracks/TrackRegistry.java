// Stand-in for the media library's track registry (library unclear).
package tracks;

public class TrackRegistry {
  public final FormatTable formats = new FormatTable();
}
