// Stand-in for media3's ExoPlayerImplInternal, whose message delivery runs on the sender's thread.
package player;

public class PlayerCallbacks {
}
