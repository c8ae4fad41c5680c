// Stand-in for media3's HLS playlist listener: the holder of its owning tracker.
package hls;

import events.EventHolder;

public class SegmentTracker {
  public final EventHolder events;

  public SegmentTracker(EventHolder events) {
    this.events = events;
  }
}
