// Stand-in for Flutter's KeyboardManager.Responder: handles one key event and answers through the callback.
package channel;

import android.view.KeyEvent;

public interface EventHandler {
  void handleKeyEvent(KeyEvent keyEvent, media.Reply reply);
}
