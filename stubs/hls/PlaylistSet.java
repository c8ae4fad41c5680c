// Stand-in for media3's DefaultHlsPlaylistTracker as seen by its listener: the tracker's playlist table.
package hls;

public class PlaylistSet {
  public final PlaylistTracker tracker = new PlaylistTracker();
}
