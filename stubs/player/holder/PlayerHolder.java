// Stand-in for media3's VideoRendererEventListener.EventDispatcher: the listener video events go to.
package player.holder;

import player.ComponentListener;

public class PlayerHolder {
    public final ComponentListener callback;

    public PlayerHolder(ComponentListener callback) {
        this.callback = callback;
    }
}
