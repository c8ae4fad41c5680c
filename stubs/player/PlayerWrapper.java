// Stand-in for media3's player side that owns the analytics collector (its period-queue tracker is updated).
package player;

import analytics.MessageQueue;

public class PlayerWrapper {
  public final MessageQueue messageQueue;

  public PlayerWrapper(MessageQueue messageQueue) {
    this.messageQueue = messageQueue;
  }
}
