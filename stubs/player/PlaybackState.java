// Stand-in for media3's ExoPlayerImpl: pending playback-info acks, masking, source holders and the
// update it last applied.
package player;

import analytics.MessageQueue;
import java.util.ArrayList;
import java.util.List;
import media.NetworkCheck;
import media.PeriodInfo;

public class PlaybackState {
  public PlaybackInfo info;
  public int pendingAcks;
  public int pendingReason;
  public boolean hasPendingReason;
  public int maskedIndex;
  public long maskedPositionMs;
  public final List<SourceHolder> sourceHolders = new ArrayList<>();
  public final PeriodInfo period = new PeriodInfo();
  public MessageQueue analytics;
  /** The video output the player renders to. */
  public Object owner;
  public final player.event.EventBus eventBus = new player.event.EventBus();
  public final List<Object[]> appliedUpdates = new ArrayList<>();

  public void applyUpdate(PlaybackInfo newInfo, int timelineChangeReason, boolean positionDiscontinuity,
      int discontinuityReason, long discontinuityWindowStartPositionUs, int ignored) {
    // This only records the arguments and swaps in the new info; ExoPlayerImpl's
    // updatePlaybackInfo also notifies its listeners of the changes.
    appliedUpdates.add(new Object[] {newInfo, timelineChangeReason, positionDiscontinuity, discontinuityReason,
        discontinuityWindowStartPositionUs});
    info = newInfo;
  }

  public NetworkCheck getCurrentTimeline() {
    return info.check;
  }
}
