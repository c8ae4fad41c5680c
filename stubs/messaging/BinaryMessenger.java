// Stand-in for Flutter's BinaryMessenger (the engine is not served): sends and routes raw channel messages.
package messaging;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
  void send(String channel, ByteBuffer message, BinaryReply callback);

  default void send(String channel, ByteBuffer message) {
    send(channel, message, null);
  }

  void setMessageHandler(String channel, BinaryMessageHandler handler);

  interface BinaryMessageHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
  }

  interface BinaryReply {
    void reply(ByteBuffer reply);
  }
}
