// Stand-in for media3's MediaPeriodQueueTracker: the queue of media periods and which one plays, reads, is current.
package queue;

import com.google.common.collect.ImmutableList;
import media.NetworkCheck;
import media.PeriodInfo;
import player.PlaybackState;
import source.PeriodId;

public class PeriodTracker {
  public ImmutableList<PeriodId> periods = ImmutableList.of();
  public PeriodId playingPeriod;
  public PeriodId readingPeriod;
  public PeriodId currentPeriod;
  public final PeriodInfo period = new PeriodInfo();
  public NetworkCheck timeline;

  /** The period of the queue the player is in: the playing one when queued (or the queue is empty), else the head. */
  public static PeriodId findCurrentPeriod(PlaybackState player, ImmutableList<PeriodId> periods,
      PeriodId playingPeriod, PeriodInfo period) {
    if (periods.isEmpty() || periods.contains(playingPeriod)) {
      return playingPeriod;
    }
    return periods.get(0);
  }

  public void updateTimelines(NetworkCheck timeline) {
    this.timeline = timeline;
  }
}
