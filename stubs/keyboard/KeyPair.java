// Stand-in for the (physical key, logical key) pair Flutter's KeyEmbedderResponder keeps per pressed key.
package keyboard;

public class KeyPair {
  public final Long first;
  public final Long second;

  public KeyPair(Long first, Long second) {
    this.first = first;
    this.second = second;
  }
}
