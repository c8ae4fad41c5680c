// Stand-in for a kotlinx flow operator's predicate.
package filters;

public interface Filter {
  boolean test(Object value);
}
