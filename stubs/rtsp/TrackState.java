// Stand-in for media3's RtspMediaPeriod.RtspLoaderWrapper: one track's loader.
package rtsp;

public class TrackState {
  public final TrackLoadInfo loadInfo;
  public boolean canceled;

  public TrackState(Session session, TrackInfo trackInfo, int index, Object dataChannelFactory) {
    this.loadInfo = new TrackLoadInfo(trackInfo.uri);
    session.loadInfos.add(loadInfo);
  }

  public void startLoading() {
  }
}
