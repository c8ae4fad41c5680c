// Stand-in for media3's ExoPlaybackException.
package player;

public class PlayerError extends Exception {
  public PlayerError(String message) {
    super(message);
  }
}
