// Stand-in for media3's RtspMessageChannel: the messages (lists of lines) sent to the server.
package rtsp;

import java.util.ArrayList;
import java.util.List;

public class RtspMessageChannel {
  public final List<List<String>> sent = new ArrayList<>();

  public void send(List<String> message) {
    sent.add(message);
  }
}
