// Stand-in for androidx concurrent-futures' AbstractResolvableFuture.Waiter.
package futures;

public class WaitNode {
}
