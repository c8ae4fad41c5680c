// Stand-in for media3's DefaultHlsPlaylistTracker playlist table: one bundle per playlist url.
package hls;

import android.net.Uri;
import java.util.HashMap;
import playlist.PlaylistEntry;

public class PlaylistTracker {
  public final HashMap<Uri, PlaylistEntry> entries = new HashMap<>();
}
