// Stand-in for Flutter's ListenableEditingState: the editing state of the current client and its watchers.
package io.flutter.plugin.editing;

import android.view.View;

import channels.TextEditingState;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
  public final View view;
  public TextEditingState state;
  public final List<i_2> listeners = new ArrayList<>();

  public f_2(TextEditingState initial, View view) {
    this.state = initial;
    this.view = view;
  }

  public void a(i_2 listener) {
    listeners.add(listener);
  }

  public void e(i_2 listener) {
    listeners.remove(listener);
  }

  public void f(TextEditingState newState) {
    state = newState;
  }
}
