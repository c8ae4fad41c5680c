// Stand-in for media3's SingleSampleExtractor(fileSignature, fileSignatureLength, mimeType).
package extractor;

public final class SingleSampleExtractor {
  public final String mimeType;
  public Outputs output;

  public SingleSampleExtractor(int fileSignature, int fileSignatureLength, String mimeType) {
    this.mimeType = mimeType;
  }

  // This stand-in holds no sample reader, so it reports the end of input.
  public int read(ExtractorInput input, PositionHolder positionHolder) {
    return -1;
  }

  public void init(Outputs output) {
    this.output = output;
  }

  public void seek(long position, long timeUs) {
  }
}
