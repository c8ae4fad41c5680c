// Stand-in for Flutter's FlutterActivity: creates the engine when created, destroys it with itself,
// and hands key events to the engine's key event responder first.
package embedding;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class FlutterActivity extends Activity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterEngine = new FlutterEngine(this);
    ((s4.a_2) flutterEngine.processTextChannel.c).activity = this;
    configureFlutterEngine(flutterEngine);
  }

  public void configureFlutterEngine(FlutterEngine engine) {
  }

  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }

  /** As Flutter's KeyboardManager: the framework decides first; an unhandled event goes back to Android. */
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    flutterEngine.keyEventResponder.handleKeyEvent(event, handled -> {
      if (!handled) {
        super.dispatchKeyEvent(event);
      }
    });
    return true;
  }

  @Override
  protected void onDestroy() {
    flutterEngine.destroy();
    super.onDestroy();
  }
}
