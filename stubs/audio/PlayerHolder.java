// Stand-in for media3's AudioRendererEventListener.EventDispatcher: posts audio events to the listener's handler.
package audio;

import android.os.Handler;

public class PlayerHolder {
  public final Handler handler;
  public final player.ComponentListener listener;

  public PlayerHolder(Handler handler, player.ComponentListener listener) {
    this.handler = handler;
    this.listener = listener;
  }

  public interface Listener {
    void onAudioEvent(int kind, Object value);
  }
}
