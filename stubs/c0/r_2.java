// Stand-in for media3's ExoPlayer interface: a player that can be released.
package c0;

public interface r_2 {
    void release();
}
