// Stand-in for Flutter's BasicMessageChannel: messages in one codec over a BinaryMessenger.
package app.push.util;

import messaging.BinaryMessenger;
import messaging.MessageEnvelope;

public class ChannelMessageSender {
  public final BinaryMessenger messenger;
  public final String name;
  public final MessageEnvelope codec;

  public ChannelMessageSender(BinaryMessenger messenger, String name, MessageEnvelope codec, Object taskQueue) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public void send(Object message, messaging.MessageReply callback) {
    messenger.send(name, codec.encode(message),
        callback == null ? null : reply -> callback.sendMessage(codec.decode(reply)));
  }

  /** Registers the handler of incoming messages; null removes it. Its reply is encoded with the channel's codec. */
  public void setMessageHandler(MessageHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null
        : (message, reply) -> handler.onMessage(codec.decode(message), answer -> reply.reply(codec.encode(answer))));
  }

  /** Flutter's BasicMessageChannel.MessageHandler: one incoming message and its reply. */
  public interface MessageHandler {
    void onMessage(Object message, messaging.MessageReply reply);
  }
}
