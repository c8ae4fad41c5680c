// Stand-in for media3's MediaCodecAudioRenderer: holds its audio event dispatcher.
package audio;

public class PlayerHost {
  public PlayerHolder eventDispatcher;
}
