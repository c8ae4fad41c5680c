// Stand-in for media3's RtspMediaPeriod.RtspLoaderWrapper: one track's loader.
package rtsp;

public class TrackState {
  public final Session session;
  public final TrackInfo trackInfo;
  public final int index;
  public final TrackLoadInfo loadInfo;
  public boolean canceled;
  public boolean loading;

  public TrackState(Session session, TrackInfo trackInfo, int index, Object dataChannelFactory) {
    this.session = session;
    this.trackInfo = trackInfo;
    this.index = index;
    this.loadInfo = new TrackLoadInfo(trackInfo.uri);
    session.loadInfos.add(loadInfo);
  }

  public void startLoading() {
    // Only sets the flag; media3 starts the track's loader here.
    loading = true;
  }
}
