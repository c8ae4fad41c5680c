// Stand-in for a kotlinx flow operator's transform function.
package transforms;

public interface Transform {
  Object apply(Object value);
}
