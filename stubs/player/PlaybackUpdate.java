// Stand-in for media3's ExoPlayerImplInternal.PlaybackInfoUpdate: a new PlaybackInfo with the acks it carries.
package player;

public class PlaybackUpdate {
  public final PlaybackInfo info;
  public final int ackCount;
  public final boolean hasReason;
  public final int reason;

  public PlaybackUpdate(PlaybackInfo info, int ackCount, boolean hasReason, int reason) {
    this.info = info;
    this.ackCount = ackCount;
    this.hasReason = hasReason;
    this.reason = reason;
  }
}
