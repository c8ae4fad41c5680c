// Stand-in for media3's RtspAuthUserInfo: user name and password from a uri.
package rtsp;

public class UserInfo {
  public final String username;

  public UserInfo(String username, String password) {
    this.username = username;
  }
}
