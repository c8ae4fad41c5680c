// Stand-in for a stream's state in the media library's track registry: its label and controller.
package tracks;

public class StreamState {
  public String label;
  public final TrackController controller;

  public StreamState(TrackController controller) {
    this.controller = controller;
  }
}
