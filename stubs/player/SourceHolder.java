// Stand-in for media3's MediaSourceHolderSnapshot: a media source holder and its current timeline.
package player;

import media.NetworkCheck;

public class SourceHolder {
  public NetworkCheck check;
}
