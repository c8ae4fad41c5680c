// Stand-in for video_player's VideoPlayer base: builds the player and listens to it until disposed.
package player;

import media.MediaItem;
import app.bridge.PlayerEventSink;
import playback.PlaybackListener;
import playback.ExoPlayerProvider;

public abstract class VideoPlayer {
    public final PlayerEventSink events;
    public final ExoPlayer exoPlayer;
    public final MediaItem mediaItem;
    public final PlaybackListener listener;

    public VideoPlayer(PlayerEventSink events, MediaItem mediaItem, VideoPlayerOptions options, ExoPlayerProvider provider) {
        this.events = events;
        this.mediaItem = mediaItem;
        this.exoPlayer = provider.get();
        // Unlike video_player, the item is never set on the player or prepared, and the listener
        // is never added.
        this.listener = createListener(exoPlayer);
    }

    public abstract PlaybackListener createListener(ExoPlayer player);

    public void dispose() {
        exoPlayer.release();
    }
}
