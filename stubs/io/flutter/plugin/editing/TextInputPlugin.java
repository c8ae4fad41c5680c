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
  public final View a;
  public final InputMethodManager b;
  public final AutofillManager c;
  public InputConfig e = new InputConfig(1, 0, 6);
  public TextInputClientState f;
  public SparseArray<TextInputClientState> g;
  public ListenableEditingState h;
  public boolean i;
  public Object j;
  public Rect l;
  public TextEditingState n;
  public boolean o;

  public TextInputPlugin(View view, TextInputChannel channel) {
    a = view;
    b = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    c = Build.VERSION.SDK_INT >= 26 ? view.getContext().getSystemService(AutofillManager.class) : null;
    h = new ListenableEditingState(null, view);
    channel.textInputMethodHandler = new ChannelHandler(this, 1);
  }

  /** Tells the autofill manager the current autofill client's view was left. */
  public void notifyViewExited() {
    if (Build.VERSION.SDK_INT < 26 || c == null || f == null || f.autofill == null || g == null) {
      return;
    }
    c.notifyViewExited(a, f.autofill.key.hashCode());
  }
}
