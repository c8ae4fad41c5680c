// Stand-in for androidx.window's consumer function type: receives each window layout value.
package typing;

public interface ValueCallback {
  void invoke(Object value);
}
