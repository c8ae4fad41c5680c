// Stand-in for a shared registry type held by the merged dispatcher (unused by its methods).
package registry;

public class Registry {
}
