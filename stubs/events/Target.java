// Stand-in for media3's RtspClient session/playback event listener: errors, and the delegate it forwards to.
package events;

public class Target {
  public Object delegate;
  public String lastError;
  public Throwable lastCause;

  public void reportError(String message, Throwable cause) {
    lastError = message;
    lastCause = cause;
  }
}
