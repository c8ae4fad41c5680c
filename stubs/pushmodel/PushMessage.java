// Stand-in for the Meizu push SDK's status result (code and message) of a push manager command.
package pushmodel;

public class PushMessage {
  public final String code;
  public final String message;

  public PushMessage(String code, String message) {
    this.code = code;
    this.message = message;
  }
}
