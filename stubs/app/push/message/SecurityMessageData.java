// Stand-in for the Meizu push SDK's security message data (expiry in s, click type, task id,
// title, content, click parameter).
package app.push.message;

public class SecurityMessageData {
  public long expireTime;
  public int clickType;
  public String taskId;
  public String title;
  public String content;
  public String param;

  @Override
  public String toString() {
    return "SecurityMessage{expire=" + expireTime + ", clickType=" + clickType + ", taskId=" + taskId + ", title=" + title
        + ", content=" + content + ", param=" + param + "}";
  }
}
