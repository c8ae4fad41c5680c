// Stand-in for video_player's VideoPlayerCallbacks: where a player's events go.
package app.bridge;

public interface PlayerEventSink {
}
