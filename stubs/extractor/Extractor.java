// Stand-in for media3's Extractor.
package extractor;

/**
 * Unlike media3's, sniff and read declare no IOException.
 */
public interface Extractor {
  boolean sniff(ExtractorInput input);

  int read(ExtractorInput input, PositionHolder positionHolder);

  void init(Outputs output);

  void release();

  void seek(long position, long timeUs);
}
