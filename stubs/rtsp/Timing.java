// Stand-in for media3's RtspMediaSource timeline state: duration, seekable, live, placeholder.
package rtsp;

public class Timing {
  public long duration;
  public boolean seekable;
  public boolean live;
  public boolean placeholder = true;
  public int changes;

  public void notifyChanged() {
    changes++;
  }
}
