// Stand-in for media3's SingleSampleExtractor(fileSignature, fileSignatureLength, mimeType).
package A0;

public final class F_2 {
  public final String mimeType;
  public s_2 output;

  public F_2(int fileSignature, int fileSignatureLength, String mimeType) {
    this.mimeType = mimeType;
  }

  // read: this stand-in holds no sample reader, so it reports the end of input.
  public int h(r_2 input, u_2 positionHolder) {
    return -1;
  }

  public void i(s_2 output) {
    this.output = output;
  }

  public void a(long position, long timeUs) {
  }
}
