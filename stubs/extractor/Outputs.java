// Stand-in for media3's ExtractorOutput: hands out a track output per id and type.
package extractor;

import media.seek.UnseekableSeekMap;

public interface Outputs {
  Output track(int id, int type);

  /** The extractor's seek map is known. */
  default void seekMap(UnseekableSeekMap seekMap) {
  }
}
