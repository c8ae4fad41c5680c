// Stand-in for media3's Timeline.Period: a period's uid and its offset in the window.
package media;

public class PeriodInfo {
  public long offsetUs;
}
