// Stand-in for video_player's ExoPlayerProvider: makes the player for a video.
package playback;

import c0.r_2;

public interface PlaybackOptions {
    r_2 get();
}
