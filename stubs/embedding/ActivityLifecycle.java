// Stand-in for androidx lifecycle-runtime's LifecycleRegistry (an AAR, not served): the activity's
// lifecycle; a new observer is first brought up to the current state.
package embedding;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityLifecycle extends Lifecycle {
  private final LifecycleOwner owner;
  private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
  private State state = State.INITIALIZED;

  public ActivityLifecycle(LifecycleOwner owner) {
    this.owner = owner;
  }

  @Override
  public void addObserver(LifecycleObserver observer) {
    LifecycleEventObserver adapted = Lifecycling.lifecycleEventObserver(observer);
    // LifecycleRegistry ignores an observer that was already added. This stub puts it again and
    // replays the events up to the current state.
    observers.put(observer, adapted);
    State reached = State.INITIALIZED;
    while (reached.compareTo(state) < 0) {
      Event event = Event.upFrom(reached);
      adapted.onStateChanged(owner, event);
      reached = event.getTargetState();
    }
  }

  @Override
  public void removeObserver(LifecycleObserver observer) {
    observers.remove(observer);
  }

  @Override
  public State getCurrentState() {
    return state;
  }

  public void handleLifecycleEvent(Event event) {
    state = event.getTargetState();
    for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
      observer.onStateChanged(owner, event);
    }
  }
}
