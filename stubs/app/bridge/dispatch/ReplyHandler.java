// Stand-in for the Pigeon reply adapter of webview_flutter_android's Dart callbacks (kinds 6, 7, 16):
// turns Dart's reply into a success (Unit) or a failure result and hands it to the callback.
package app.bridge.dispatch;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ReplyHandler implements messaging.MessageReply {
  public final Function1 callback;

  public ReplyHandler(Function1 callback, int kind) {
    this.callback = callback;
  }

  @Override
  public void sendMessage(Object reply) {
    if (!(reply instanceof List)) {
      callback.invoke(ResultKt.createFailure(new IllegalStateException("Unable to establish connection on channel.")));
    } else if (((List) reply).size() > 1) {
      List error = (List) reply;
      callback.invoke(ResultKt.createFailure(new IllegalStateException(error.get(0) + ": " + error.get(1))));
    } else {
      callback.invoke(Unit.INSTANCE);
    }
  }
}
