// Stand-in for Flutter's BasicMessageChannel.Reply: receives one reply message.
package v4;

public interface MessageReply {
  void sendMessage(Object reply);
}
