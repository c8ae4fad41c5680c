// Stand-in for the frame webview_flutter_android's Pigeon channel handlers share: the message's
// arguments to one api call, answered [result] or with the wrapped error.
package app.bridge.dispatch;

import app.push.util.ChannelMessageSender;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public abstract class PigeonCallHandler implements ChannelMessageSender.MessageHandler {
  /** The error reply: PushUtils::wrapError or PluginHelpers::describeThrowable, as the set-up's file answers. */
  private final Function<Throwable, List<?>> wrapError;

  protected PigeonCallHandler(Function<Throwable, List<?>> wrapError) {
    this.wrapError = wrapError;
  }

  /** The api call for the message's arguments; its value is the reply's one element. */
  protected abstract Object call(List<?> args);

  @Override
  public void onMessage(Object message, messaging.MessageReply reply) {
    Object result;
    try {
      result = call((List<?>) message);
    } catch (Throwable error) {
      reply.sendMessage(wrapError.apply(error));
      return;
    }
    reply.sendMessage(Collections.singletonList(result));
  }
}
