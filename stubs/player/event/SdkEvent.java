// Stand-in for media3's merged player-listener event lambda (kind picks the Player.Listener call).
package player.event;

public class SdkEvent {
    public final int kind;

    public SdkEvent(int kind) {
        this.kind = kind;
    }
}
