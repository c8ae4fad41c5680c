// Stand-in for media3's TrackOutput: receives the track's format.
package extractor;

import media.Format;

public interface Output {
  void format(Format format);
}
