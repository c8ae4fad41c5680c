// Stand-in for media3's RtspMediaPeriod listener: holds the source whose timeline it updates.
package chatroom;

public class SourceListener {
  public final Object source;

  public SourceListener(Object source) {
    this.source = source;
  }
}
