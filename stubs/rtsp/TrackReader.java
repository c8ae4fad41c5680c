// Stand-in for media3's RtpDataLoadable/RtpExtractor state: first timestamp and sequence number, pending seek.
package rtsp;

public class TrackReader {
  public final State state = new State();
  public long seekPosition = -9223372036854775807L;
  public long seekTimestamp = -9223372036854775807L;

  public static class State {
    public boolean started;
    public long firstTimestamp = -9223372036854775807L;
    public int firstSequenceNumber = -1;
  }
}
