// Stand-in for media3's ExoPlayer interface: a player that can be released.
package player;

public interface ExoPlayer {
    void release();
}
