// Stand-in for media3's TtmlStyle: style attributes by name; merging (chain) fills in the ones not yet set.
package app.types;

import java.util.HashMap;
import java.util.Map;

public class TypeSet {
  public final Map<String, Object> attributes = new HashMap<>();

  public TypeSet merge(TypeSet ancestor) {
    if (ancestor != null) {
      for (Map.Entry<String, Object> entry : ancestor.attributes.entrySet()) {
        attributes.putIfAbsent(entry.getKey(), entry.getValue());
      }
    }
    return this;
  }
}
