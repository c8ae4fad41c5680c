// Stand-in for Flutter's BasicMessageChannel.Reply: receives one reply message.
package messaging;

public interface MessageReply {
  void sendMessage(Object reply);
}
