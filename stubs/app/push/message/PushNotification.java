// Stand-in for the Meizu push SDK's notification message handed to the callback.
package app.push.message;

public class PushNotification {
  public String taskId;
  public String title;
  public String content;
  public String selfDefineActions;
}
