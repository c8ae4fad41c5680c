// Stand-in for media3's NetworkTypeObserver.Listener.
package playback;

public interface ValueListener {
  void onValue(int networkType);
}
