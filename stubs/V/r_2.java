// Stand-in for media3's Format (obfuscated name): m is the sample mime type.
package V;

public class r_2 {
  public final String m;

  public r_2(String sampleMimeType) {
    this.m = sampleMimeType;
  }
}
