// Stand-in for Xiaomi push's client-report queueing task: adds the item to the manager's queue.
package app.push.report;

public class ReportQueueTask implements Runnable {
  private final ReportManager manager;
  private final int kind;
  private final ClientReport item;
  private final boolean flush;

  public ReportQueueTask(ReportManager manager, int kind, ClientReport item, boolean flush) {
    this.manager = manager;
    this.kind = kind;
    this.item = item;
    this.flush = flush;
  }

  @Override
  public void run() {
    synchronized (manager.queued) {
      manager.queued.add(item);
    }
  }
}
