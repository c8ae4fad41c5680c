package channel;

import java.util.concurrent.ConcurrentHashMap;

/** The event sinks Dart listens on, by stream name ("location"). */
public final class SinkRegistry {
  public static final ConcurrentHashMap<String, Object> sinks = new ConcurrentHashMap<>();

  private SinkRegistry() {
  }
}
