// Stand-in for Flutter's KeyboardManager.Responder.OnKeyEventHandledCallback: whether the framework handled the key.
package media;

public interface Reply {
  void complete(boolean handled);
}
