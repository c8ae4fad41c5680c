// Stand-in for video_player's saved player state.
package player;

public class PlayerCallback {
}
