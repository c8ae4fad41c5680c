// Stand-in for Xiaomi push's packet listener.
package messages;

import app.bridge.PacketEvent;

public interface MessageHandler {
  void onReceive(PacketEvent event);
}
