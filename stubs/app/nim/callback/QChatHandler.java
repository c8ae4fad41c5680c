// Stand-in for the IM SDK Flutter plugin's merged QChat event handlers of the QChat observer (kinds 0-13).
package app.nim.callback;

public final class QChatHandler {
  public final Object owner;
  public final int kind;

  public QChatHandler(Object owner, int kind) {
    this.owner = owner;
    this.kind = kind;
  }
}
