// Stand-in for video_player's texture player event listener.
package playback;

import app.bridge.PlayerEventSink;
import c0.r_2;

public class PlaybackListener {
    public final r_2 player;
    public final PlayerEventSink events;
    public final boolean wasSuspended;

    public PlaybackListener(r_2 player, PlayerEventSink events, boolean wasSuspended, int kind) {
        this.player = player;
        this.events = events;
        this.wasSuspended = wasSuspended;
    }
}
