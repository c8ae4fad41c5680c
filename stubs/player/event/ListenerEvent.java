// Stand-in for media3's ListenerSet.Event (invoke on one listener).
package player.event;

public interface ListenerEvent {
    void invoke(Object o);
}
