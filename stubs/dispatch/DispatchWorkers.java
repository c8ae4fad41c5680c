// Stand-in for the IM SDK Flutter plugin's factory of a coroutine dispatcher over a fixed thread pool.
package dispatch;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class DispatchWorkers implements Function0<ExecutorCoroutineDispatcher> {
  private final int threads;

  public DispatchWorkers(int threads) {
    this.threads = threads;
  }

  @Override
  public ExecutorCoroutineDispatcher invoke() {
    return ExecutorsKt.from(Executors.newFixedThreadPool(threads));
  }
}
