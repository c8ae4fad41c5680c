// Stand-in for media3's MediaSourceEventListener (one load event of a window's period).
package source;

import load.LoadInfo;

public interface SourceListener {
  void onEvent(int windowIndex, PeriodId periodId, LoadInfo loadInfo);
}
