/*
 * Holds the shared main-thread executor and pool sizes derived from the processor count; with 4
 * processors, CORE_POOL_SIZE is 5 and MAX_POOL_SIZE is 9.
 */
package app.task;

public final class TaskExecutors {
  public final MainThreadExecutor mainExecutor = new MainThreadExecutor();
  public static final TaskExecutors INSTANCE = new TaskExecutors();

  public static final int CORE_POOL_SIZE;
  public static final int MAX_POOL_SIZE;

  static {
    int availableProcessors = Runtime.getRuntime().availableProcessors();
    CORE_POOL_SIZE = availableProcessors + 1;
    MAX_POOL_SIZE = availableProcessors * 2 + 1;
  }
}
