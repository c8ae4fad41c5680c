// Stand-in for kotlinx's IndexedValue-style wrapper a flow operator emits downstream: a value and an index.
package wrappers;

public class FlowAdapter {
  public final Object value;
  public final int index;

  public FlowAdapter(Object value, int index) {
    this.value = value;
    this.index = index;
  }
}
