// Stand-in for a kotlinx flow operator's lambda: keeps the value in the ref when the filter accepts it.
package flow;

import filters.Filter;
import kotlin.jvm.internal.Ref;

public class FlowTransformer {
  public final Ref.ObjectRef holder;
  public final Object value;
  public final Filter filter;

  public FlowTransformer(Ref.ObjectRef holder, Object value, Filter filter) {
    this.holder = holder;
    this.value = value;
    this.filter = filter;
  }
}
