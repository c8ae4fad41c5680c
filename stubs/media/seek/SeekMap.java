// Stand-in for media3's SeekMap.
package media.seek;

import media.extractor.SeekPoints;

public interface SeekMap {
  long getTimeUs(long position);

  long getDurationUs();

  long getDataEndPosition();

  boolean isSeekable();

  SeekPoints getSeekPoints(long timeUs);

  int getAverageBitrate();
}
