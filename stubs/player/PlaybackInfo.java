// Stand-in for media3's PlaybackInfo: timeline, period and positions of one playback state.
package player;

import media.NetworkCheck;
import source.PeriodId;

public class PlaybackInfo {
  public final NetworkCheck check;
  public final PeriodId periodId;
  public final long requestedPositionUs;
  public final long positionUs;

  public PlaybackInfo(NetworkCheck check, PeriodId periodId, long requestedPositionUs, long positionUs) {
    this.check = check;
    this.periodId = periodId;
    this.requestedPositionUs = requestedPositionUs;
    this.positionUs = positionUs;
  }
}
