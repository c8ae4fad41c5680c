// Stand-in for media3's MediaSourceEventListener.EventDispatcher: the window and period its events are for.
package events;

import source.PeriodId;

public class EventTarget {
  public final int windowIndex;
  public final PeriodId periodId;

  public EventTarget(int windowIndex, PeriodId periodId) {
    this.windowIndex = windowIndex;
    this.periodId = periodId;
  }
}
