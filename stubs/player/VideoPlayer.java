// Stand-in for video_player's VideoPlayer base: builds the player and listens to it until disposed.
package player;

import A0.M;
import V.B_2;
import app.bridge.PlayerEventSink;
import c0.r_2;
import playback.PlaybackListener;
import playback.PlaybackOptions;

public abstract class VideoPlayer {
    public final PlayerEventSink events;
    public final r_2 exoPlayer;
    public final B_2 mediaItem;
    public final PlaybackListener listener;

    public VideoPlayer(PlayerEventSink events, B_2 mediaItem, M options, PlaybackOptions provider) {
        this.events = events;
        this.mediaItem = mediaItem;
        this.exoPlayer = provider.get();
        this.listener = createRequest(exoPlayer);
    }

    public abstract PlaybackListener createRequest(r_2 player);

    public void dispose() {
        exoPlayer.release();
    }
}
