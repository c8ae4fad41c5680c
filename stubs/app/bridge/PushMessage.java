// Stand-in for Xiaomi push's pushed command/notification: its extra data map.
package app.bridge;

import java.util.HashMap;
import java.util.Map;

public class PushMessage {
  public final Map<String, Object> data = new HashMap<>();
}
