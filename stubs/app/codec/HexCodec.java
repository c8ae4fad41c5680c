// Stand-in for the AGConnect hex codec of the key material. Left inert on purpose: the owner's rule is
// that no hidden key is decoded here, so both directions refuse.
package app.codec;

public final class HexCodec {
  private HexCodec() {
  }

  public static byte[] decode(String hex) {
    throw new UnsupportedOperationException("hex codec not available");
  }

  public static String encode(byte[] bytes) {
    throw new UnsupportedOperationException("hex codec not available");
  }
}
