// Stand-in for media3's DefaultHlsPlaylistTracker.MediaPlaylistBundle: loads its playlist url.
package playlist;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public class PlaylistEntry {
  public final Uri url;
  public boolean refreshPending;
  public final List<Uri> loads = new ArrayList<>();

  public PlaylistEntry(Uri url) {
    this.url = url;
  }

  /** Reloads the playlist (delta updates allowed or not). */
  public void refresh(boolean allowDeltaUpdates) {
    load(url);
  }

  public void load(Uri uri) {
    loads.add(uri);
  }
}
