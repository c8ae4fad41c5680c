// Stand-in for webview_flutter_android's Pigeon instance manager: Dart identifiers to host objects,
// held weakly once Dart lets go; refresh() releases the identifiers whose objects were collected.
package app.bridge.dispatch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ValueHolder {
  public final Map<Long, WeakReference<Object>> weakInstances = new HashMap<>();
  /** Identifiers released by refresh(), in order; Dart is told to drop them. */
  public final List<Long> finalized = new ArrayList<>();

  public void refresh() {
    Iterator<Map.Entry<Long, WeakReference<Object>>> it = weakInstances.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<Long, WeakReference<Object>> entry = it.next();
      if (entry.getValue().get() == null) {
        it.remove();
        finalized.add(entry.getKey());
      }
    }
  }
}
