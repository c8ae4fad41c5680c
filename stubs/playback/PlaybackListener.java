// Stand-in for video_player's texture player event listener.
package playback;

import app.bridge.PlayerEventSink;
import player.ExoPlayer;

public class PlaybackListener {
    public final ExoPlayer player;
    public final PlayerEventSink events;
    public final boolean wasSuspended;

    public PlaybackListener(ExoPlayer player, PlayerEventSink events, boolean wasSuspended, int kind) {
        this.player = player;
        this.events = events;
        this.wasSuspended = wasSuspended;
    }
}
