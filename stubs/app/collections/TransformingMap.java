// Stand-in for Kotlin's MapWithDefaultImpl (package-private in the stdlib): a map and its default-value function.
package app.collections;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function1;

public class TransformingMap extends AbstractMap {
  public final Map map;
  public final Function1 transform;

  public TransformingMap(Map map, Function1 transform) {
    this.map = map;
    this.transform = transform;
  }

  @Override
  public Set entrySet() {
    return map.entrySet();
  }
}
