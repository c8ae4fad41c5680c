// Stand-in for androidx.window's consumer type check: the class of values the consumer accepts.
package consumers;

public interface ProxyCallback {
  Class<?> valueClass();
}
