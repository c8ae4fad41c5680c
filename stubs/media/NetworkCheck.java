// Stand-in for media3's Timeline: its periods by uid with their offsets in the window.
package media;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetworkCheck {
  public final Map<Object, Long> periodOffsetsUs = new LinkedHashMap<>();

  public boolean isEmpty() {
    return periodOffsetsUs.isEmpty();
  }

  public PeriodInfo getPeriod(Object uid, PeriodInfo period) {
    period.offsetUs = periodOffsetsUs.get(uid);
    return period;
  }
}
