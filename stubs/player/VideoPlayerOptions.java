// Stand-in for video_player's VideoPlayerOptions.
package player;

public class VideoPlayerOptions {
}
