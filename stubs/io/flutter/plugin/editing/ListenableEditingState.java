// Stand-in for Flutter's ListenableEditingState: the editing state of the current client and its watchers.
package io.flutter.plugin.editing;

import android.view.View;

import channels.TextEditingState;

import java.util.ArrayList;
import java.util.List;

public class ListenableEditingState {
  public final View view;
  public TextEditingState state;
  public final List<TextInputPlugin> listeners = new ArrayList<>();

  public ListenableEditingState(TextEditingState initial, View view) {
    this.state = initial;
    this.view = view;
  }

  public void addEditingStateListener(TextInputPlugin listener) {
    listeners.add(listener);
  }

  public void removeEditingStateListener(TextInputPlugin listener) {
    listeners.remove(listener);
  }

  public void setEditingState(TextEditingState newState) {
    // Notifies no listener, unlike Flutter, which tells each registered listener.
    state = newState;
  }
}
