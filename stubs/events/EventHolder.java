// Stand-in for media3's HLS playlist tracker listener holder: the tracker that owns it.
package events;

public class EventHolder {
  public final Object owner;

  public EventHolder(Object owner) {
    this.owner = owner;
  }
}
