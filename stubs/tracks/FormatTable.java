// Stand-in for the track registry's format table, by track index.
package tracks;

import java.util.HashMap;

public class FormatTable {
  public final HashMap<Integer, TrackFormat> byIndex = new HashMap<>();
}
