// Stand-in for media3's RtspMediaPeriod: its tracks, timeline listener and pending seek/reset positions.
package rtsp;

import java.util.ArrayList;
import java.util.List;

import chatroom.SourceListener;

public class Session {
  public final ArrayList<TrackState> tracks = new ArrayList<>();
  public final List<TrackLoadInfo> loadInfos = new ArrayList<>();
  public final SourceListener listener = new SourceListener(new Timing());
  public Object dataChannelFactory;
  public boolean restartRequested;
  public boolean prepared;
  public long lastSeekPosition = -9223372036854775807L;
  public long pendingResetPosition = -9223372036854775807L;
  public long pendingSeekPosition = -9223372036854775807L;
  public int loadContinuations;

  public static SourceListener getListener(Session session) {
    return session.listener;
  }

  public static List<TrackLoadInfo> getLoadInfos(Session session) {
    return session.loadInfos;
  }

  public static boolean hasPendingReset(Session session) {
    return session.pendingResetPosition != -9223372036854775807L;
  }

  public static void clearPending(Session session) {
    session.pendingResetPosition = -9223372036854775807L;
  }

  public static void continueLoading(Session session) {
    session.loadContinuations++;
  }

  public static void clearSeek(Session session) {
    session.pendingSeekPosition = -9223372036854775807L;
  }

  public static long getLastSeekPosition(Session session) {
    return session.lastSeekPosition;
  }

  public static long getPendingResetPosition(Session session) {
    return session.pendingResetPosition;
  }

  public static long getPendingSeekPosition(Session session) {
    return session.pendingSeekPosition;
  }

  public void seekTo(long positionUs) {
    // Only records the position; media3's period also asks its RTSP client to seek.
    lastSeekPosition = positionUs;
    pendingResetPosition = positionUs;
  }
}
