// Stand-in for androidx concurrent-futures' AbstractResolvableFuture.Listener.
package futures;

public class ListenerNode {
}
