// Stand-in for video_player's ExoPlayerProvider: makes the player for a video.
package playback;

import player.ExoPlayer;

public interface ExoPlayerProvider {
    ExoPlayer get();
}
