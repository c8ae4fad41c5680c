// Stand-in for the controller of the track registry: counts its refreshes.
package tracks;

public class TrackController {
  public final TrackRegistry registry = new TrackRegistry();
  public boolean dirty;
  public int refreshes;

  public void refresh() {
    refreshes++;
  }
}
