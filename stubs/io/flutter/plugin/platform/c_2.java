// Stand-in for the Meizu push SDK's security message data (b expiry s, c click type, d task id,
// e title, f content, g click parameter).
package io.flutter.plugin.platform;

public class c_2 {
  public long b;
  public int c;
  public String d;
  public String e;
  public String f;
  public String g;

  @Override
  public String toString() {
    return "SecurityMessage{expire=" + b + ", clickType=" + c + ", taskId=" + d + ", title=" + e
        + ", content=" + f + ", param=" + g + "}";
  }
}
