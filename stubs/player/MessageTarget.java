// Stand-in for media3's PlayerMessage.Target.
package player;

public interface MessageTarget {
  void handleMessage(int messageType, Object payload) throws PlayerError;
}
