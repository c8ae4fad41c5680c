package stream;

import java.util.Map;

/** An event sink of one stream: each map sent goes to Dart's listener. */
public interface MapSink {
  void send(Map map);
}
