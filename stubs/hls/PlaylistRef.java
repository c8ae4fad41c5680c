// Stand-in for media3's HlsMultivariantPlaylist variant/rendition reference: its playlist url.
package hls;

import android.net.Uri;

public class PlaylistRef {
  public final Uri url;

  public PlaylistRef(Uri url) {
    this.url = url;
  }
}
