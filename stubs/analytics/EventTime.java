// Stand-in for media3's AnalyticsListener.EventTime: the media period an event belongs to.
package analytics;

import source.PeriodId;

public class EventTime {
  public final PeriodId periodId;

  public EventTime(PeriodId periodId) {
    this.periodId = periodId;
  }
}
