// Stand-in for androidx concurrent-futures' ResolvableFuture.
package futures;

public class ResolvableFuture {
}
