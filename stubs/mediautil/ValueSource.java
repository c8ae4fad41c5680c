// Stand-in for media3's NetworkTypeObserver: the network type it currently sees.
package mediautil;

public interface ValueSource {
  int current();
}
