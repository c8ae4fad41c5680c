// Stand-in for media3's RtspAuthenticationInfo: scheme (1 basic, 2 digest).
package rtsp;

public class AuthInfo {
  public final int scheme;

  public AuthInfo(int scheme, String realm, String nonce, String opaque) {
    this.scheme = scheme;
  }
}
