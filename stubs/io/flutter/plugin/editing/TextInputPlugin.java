// Stand-in for Flutter's TextInputPlugin: the IME side of text input for one view; its method handler is the channel's textInputMethodHandler.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

import app.bridge.ChannelHandler;
import channels.TextEditingState;
import channels.TextInputChannel;
import channels.TextInputClientState;
import input.InputConfig;

public class TextInputPlugin {
  public final View view;
  public final InputMethodManager inputMethodManager;
  public final AutofillManager autofillManager;
  public InputConfig inputTarget = new InputConfig(1, 0, 6);
  public TextInputClientState configuration;
  public SparseArray<TextInputClientState> autofillConfiguration;
  public ListenableEditingState editingState;
  public boolean restartInputPending;
  public Object lastInputConnection;
  public Rect lastClientRect;
  public TextEditingState lastKnownFrameworkState;
  public boolean inputConnectionLocked;

  public TextInputPlugin(View view, TextInputChannel channel) {
    this.view = view;
    inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    autofillManager = Build.VERSION.SDK_INT >= 26 ? view.getContext().getSystemService(AutofillManager.class) : null;
    editingState = new ListenableEditingState(null, view);
    // Flutter's constructor also asks the channel for the existing input state and attaches to a
    // platform views controller; this stub does neither.
    channel.textInputMethodHandler = new ChannelHandler(this, 1);
  }

  /** Tells the autofill manager the current autofill client's view was left. */
  public void notifyViewExited() {
    if (Build.VERSION.SDK_INT < 26 || autofillManager == null || configuration == null || configuration.autofill == null || autofillConfiguration == null) {
      return;
    }
    autofillManager.notifyViewExited(view, configuration.autofill.key.hashCode());
  }
}
