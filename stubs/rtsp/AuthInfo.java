// Stand-in for media3's RtspAuthenticationInfo: scheme (1 basic, 2 digest), realm, nonce, opaque.
package rtsp;

public class AuthInfo {
  public final int scheme;
  public final String realm;
  public final String nonce;
  public final String opaque;

  public AuthInfo(int scheme, String realm, String nonce, String opaque) {
    this.scheme = scheme;
    this.realm = realm;
    this.nonce = nonce;
    this.opaque = opaque;
  }
}
