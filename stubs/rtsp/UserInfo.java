// Stand-in for media3's RtspAuthUserInfo: user name and password from a uri.
package rtsp;

public class UserInfo {
  public final String username;
  public final String password;

  public UserInfo(String username, String password) {
    this.username = username;
    this.password = password;
  }
}
