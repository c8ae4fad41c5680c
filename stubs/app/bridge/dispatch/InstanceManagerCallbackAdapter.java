// Stand-in for webview_flutter_android's instance-manager channel handlers: kind 0
// removeStrongReference [identifier], kind 1 clear; answered [null] or with the wrapped error.
package app.bridge.dispatch;

import app.plugin.util.PluginHelpers;
import app.push.util.ChannelMessageSender;

import java.util.Collections;
import java.util.List;

public class InstanceManagerCallbackAdapter implements ChannelMessageSender.MessageHandler {
  public final ValueHolder instanceManager;
  public final int kind;

  public InstanceManagerCallbackAdapter(ValueHolder instanceManager, int kind) {
    this.instanceManager = instanceManager;
    this.kind = kind;
  }

  @Override
  public void onMessage(Object message, v4.MessageReply reply) {
    try {
      if (kind == 0) {
        instanceManager.remove(((Number) ((List<?>) message).get(0)).longValue());
      } else {
        instanceManager.clear();
      }
    } catch (Throwable error) {
      reply.sendMessage(PluginHelpers.describeThrowable(error));
      return;
    }
    reply.sendMessage(Collections.singletonList(null));
  }
}
