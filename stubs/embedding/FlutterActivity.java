// Stand-in for Flutter's FlutterActivity: creates the engine when created, destroys it with itself,
// hands key events to the engine's key responders first, and hands itself and its permission and
// activity results to the plugins that work with the activity, and is the owner of its lifecycle.
package embedding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class FlutterActivity extends Activity implements LifecycleOwner {
  private FlutterEngine flutterEngine;
  private final ActivityLifecycle lifecycle = new ActivityLifecycle(this);

  @Override
  public Lifecycle getLifecycle() {
    return lifecycle;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterEngine = new FlutterEngine(this);
    ((text.ProcessTextPlugin) flutterEngine.processTextChannel.processTextPlugin).activity = this;
    configureFlutterEngine(flutterEngine);
    for (ActivityAware plugin : flutterEngine.getPlugins().activityAware()) {
      plugin.onAttachedToActivity(this);
    }
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
  }

  @Override
  protected void onStart() {
    super.onStart();
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
  }

  @Override
  protected void onResume() {
    super.onResume();
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
  }

  @Override
  protected void onPause() {
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    super.onPause();
  }

  @Override
  protected void onStop() {
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    super.onStop();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    for (ActivityAware plugin : flutterEngine.getPlugins().activityAware()) {
      plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    ((text.ProcessTextPlugin) flutterEngine.processTextChannel.processTextPlugin).onActivityResult(requestCode, resultCode, data);
    for (ActivityAware plugin : flutterEngine.getPlugins().activityAware()) {
      plugin.onActivityResult(requestCode, resultCode, data);
    }
  }

  public void configureFlutterEngine(FlutterEngine engine) {
  }

  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }

  /**
   * As Flutter's KeyboardManager: each event goes to the embedder responder (key data, pressed keys) and the
   * key event responder; the framework decides first, an unhandled event goes back to Android.
   */
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    flutterEngine.keyResponder.handleEvent(event);
    flutterEngine.keyEventResponder.handleKeyEvent(event, handled -> {
      if (!handled) {
        super.dispatchKeyEvent(event);
      }
    });
    return true;
  }

  @Override
  protected void onDestroy() {
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    flutterEngine.destroy();
    super.onDestroy();
  }
}
