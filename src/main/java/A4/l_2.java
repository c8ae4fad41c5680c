package A4;

import app.location.LocationService;
import channel.SinkRegistry;
import chat.ResultMapper;
import stream.MapSink;

/**
 * The location stream: a is the sink Dart listens with. b() joins it to the location fixes while
 * it is set (the "location" sink and a listener of the location service) and parts them when not.
 */
public class l_2 {
  public p4.i_2 a;
  private ResultMapper listener;

  public void b() {
    if (a != null) {
      final p4.i_2 events = a;
      SinkRegistry.sinks.put("location", (MapSink) events::success);
      LocationService.listeners.add(listener = new ResultMapper(-1));
    } else {
      SinkRegistry.sinks.remove("location");
      LocationService.listeners.remove(listener);
    }
  }
}
