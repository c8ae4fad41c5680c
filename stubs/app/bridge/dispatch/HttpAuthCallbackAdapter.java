// Stand-in for webview_flutter_android's HttpAuthHandler channel handlers: kind 0
// useHttpAuthUsernamePassword, 1 cancel, 2 proceed; answered [result] or with the wrapped error.
package app.bridge.dispatch;

import android.webkit.HttpAuthHandler;

import app.plugin.util.PluginHelpers;
import app.push.util.ChannelMessageSender;

import java.util.Collections;
import java.util.List;

public class HttpAuthCallbackAdapter implements ChannelMessageSender.MessageHandler {
  public final HttpAuthHandlerRegistry api;
  public final int kind;

  public HttpAuthCallbackAdapter(HttpAuthHandlerRegistry api, int kind) {
    this.api = api;
    this.kind = kind;
  }

  @Override
  public void onMessage(Object message, v4.MessageReply reply) {
    List<?> args = (List<?>) message;
    Object result = null;
    try {
      HttpAuthHandler handler = (HttpAuthHandler) args.get(0);
      if (kind == 0) {
        result = api.useHttpAuthUsernamePassword(handler);
      } else if (kind == 1) {
        api.cancel(handler);
      } else {
        api.proceed(handler, (String) args.get(1), (String) args.get(2));
      }
    } catch (Throwable error) {
      reply.sendMessage(PluginHelpers.describeThrowable(error));
      return;
    }
    reply.sendMessage(Collections.singletonList(result));
  }
}
