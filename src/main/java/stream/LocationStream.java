package stream;

import app.location.LocationService;
import channel.SinkRegistry;
import chat.ResultMapper;
import messaging.EventChannel.EventSink;

/**
 * The location stream: events is the sink Dart listens with. update() joins it to the location fixes while
 * it is set (the "location" sink and a listener of the location service) and parts them when not.
 */
public class LocationStream {
  public EventSink events;
  private ResultMapper listener;

  public void update() {
    if (events != null) {
      SinkRegistry.sinks.put("location", (MapSink) events::success);
      LocationService.listeners.add(listener = new ResultMapper(-1));
    } else {
      SinkRegistry.sinks.remove("location");
      LocationService.listeners.remove(listener);
    }
  }
}
