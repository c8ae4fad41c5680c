// Stand-in for kotlinx's IndexedValue-style wrapper a flow operator emits downstream.
package wrappers;

public class FlowAdapter {
  public FlowAdapter(Object value, int index) {
  }
}
