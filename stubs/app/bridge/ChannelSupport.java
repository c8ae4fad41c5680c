// Stand-in for media3's SampleStream error check: throws the stream's pending error.
package app.bridge;

public interface ChannelSupport {
  void drain();
}
