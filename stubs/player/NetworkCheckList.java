// Stand-in for media3's PlaylistTimeline: a timeline made of one child timeline per media source holder.
package player;

import media.NetworkCheck;

public class NetworkCheckList extends NetworkCheck {
  public final NetworkCheck[] parts;

  public NetworkCheckList(NetworkCheck... parts) {
    this.parts = parts;
    for (NetworkCheck part : parts) {
      periodOffsetsUs.putAll(part.periodOffsetsUs);
    }
  }
}
