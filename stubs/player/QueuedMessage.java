// Stand-in for media3's PlayerMessage: target, type and payload, with cancel and processed state.
package player;

public class QueuedMessage {
  public final MessageTarget target;
  public final int type;
  public final Object payload;
  private boolean canceled;
  public boolean processed;
  public boolean delivered;

  public QueuedMessage(MessageTarget target, int type, Object payload) {
    this.target = target;
    this.type = type;
    this.payload = payload;
  }

  public synchronized void cancel() {
    // This only sets the flag; PlayerMessage.cancel also marks the message processed and wakes its
    // waiters.
    canceled = true;
  }

  public synchronized boolean isCanceled() {
    return canceled;
  }

  public synchronized void markProcessed(boolean isDelivered) {
    delivered |= isDelivered;
    processed = true;
    notifyAll();
  }
}
