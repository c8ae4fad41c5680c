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

  /** Identifiers Dart holds strongly. */
  public final Map<Long, Object> strongInstances = new HashMap<>();

  public void addDartCreatedInstance(Object instance, long identifier) {
    strongInstances.put(identifier, instance);
    weakInstances.put(identifier, new WeakReference<>(instance));
  }

  /** Host-made instances get identifiers from 65536 on, as in Pigeon, clear of Dart's. */
  private long nextHostIdentifier = 65536;

  public long addHostCreatedInstance(Object instance) {
    addDartCreatedInstance(instance, nextHostIdentifier);
    return nextHostIdentifier++;
  }

  public Object getInstance(long identifier) {
    WeakReference<Object> ref = weakInstances.get(identifier);
    return ref == null ? null : ref.get();
  }

  /** removeStrongReference: Dart no longer needs the instance. */
  public Object remove(long identifier) {
    return strongInstances.remove(identifier);
  }

  public void clear() {
    strongInstances.clear();
    weakInstances.clear();
  }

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
