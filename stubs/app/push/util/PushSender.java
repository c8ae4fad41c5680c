// Stand-in for Xiaomi push's AssemblePushManager: the third-party channels registered for this app.
package app.push.util;

import android.content.Context;
import java.util.LinkedHashSet;
import java.util.Set;

public class PushSender {
  private static PushSender instance;
  public final Set<PushChannel> registered = new LinkedHashSet<>();

  public static synchronized PushSender getInstance(Context context) {
    if (instance == null) {
      instance = new PushSender();
    }
    return instance;
  }

  public void register(PushChannel channel) {
    registered.add(channel);
  }
}
