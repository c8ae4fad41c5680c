// Stand-in for media3's analytics listener-event lambda (merged; kind picks the AnalyticsListener call).
package analytics;

public class EventAction {
  public final int kind;

  public EventAction(int kind) {
    this.kind = kind;
  }
}
