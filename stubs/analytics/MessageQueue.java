// Stand-in for media3's DefaultAnalyticsCollector: stamps events with a media period and keeps what it sent.
package analytics;

import java.util.ArrayList;
import java.util.List;
import player.PlaybackState;
import queue.PeriodTracker;
import source.PeriodId;

public class MessageQueue {
  public final PeriodTracker periodQueue = new PeriodTracker();
  public PlaybackState playbackState;
  public final List<Object[]> sentEvents = new ArrayList<>();

  public EventTime createEventTime(PeriodId periodId) {
    return new EventTime(periodId);
  }

  public void sendEvent(EventTime eventTime, int eventFlag, EventAction action) {
    sentEvents.add(new Object[] {eventTime, eventFlag, action});
  }
}
