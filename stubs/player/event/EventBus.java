// Stand-in for media3's ListenerSet of player listeners; keeps the events it was asked to send.
package player.event;

import java.util.ArrayList;
import java.util.List;

public class EventBus {
    public final List<Object[]> sent = new ArrayList<>();

    public void dispatch(int eventFlag, SdkEvent event) {
        sent.add(new Object[] {eventFlag, event});
    }
}
