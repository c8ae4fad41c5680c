// Stand-in for the IM plugin's pending message query: result is the Flutter result.
package app.bridge;

public class PendingMessageQuery {
  public Object result;

  public PendingMessageQuery(Object result) {
    this.result = result;
  }
}
