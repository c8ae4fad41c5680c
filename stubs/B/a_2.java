// Stand-in for Xiaomi push's client-report queueing task (obfuscated name): adds the item to the
// manager's queue.
package B;

public class a_2 implements Runnable {
  private final I3.b_2 manager;
  private final int kind;
  private final H3.e_2 item;
  private final boolean flush;

  public a_2(I3.b_2 manager, int kind, H3.e_2 item, boolean flush) {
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
