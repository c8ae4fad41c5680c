// Stand-in for video_player's VideoPlayerOptions.
package A0;

public class M {
}
