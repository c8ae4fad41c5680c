// Stand-in for the Meizu push SDK's notify info of a message: id, key and signature.
package app.push.message;

public class NotifyInfo {
  public int notifyId;
  public String notifyKey;
  public String signature;
}
