// Stand-in for the engine's DartExecutor messenger: routes Dart's messages to the handler of their
// channel and hands the app's messages to whatever stands for Dart (the start example or a test).
package embedding;

import messaging.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class DartMessenger implements BinaryMessenger {
  private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
  /** The Dart side: receives every message the app sends (channel, message, reply). */
  public DartSide dartSide;

  public interface DartSide {
    void onMessage(String channel, ByteBuffer message, BinaryReply reply);
  }

  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    if (message != null) {
      message.rewind();
    }
    if (dartSide != null) {
      dartSide.onMessage(channel, message, callback == null ? reply -> { } : callback);
    } else if (callback != null) {
      callback.reply(null);
    }
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }

  /** Delivers a message from Dart; returns false, with no reply, when no handler is registered. */
  public boolean dispatch(String channel, ByteBuffer message, BinaryReply reply) {
    BinaryMessageHandler handler = handlers.get(channel);
    if (message != null) {
      message.rewind();
    }
    if (handler == null) {
      return false;
    }
    handler.onMessage(message, reply);
    return true;
  }
}
