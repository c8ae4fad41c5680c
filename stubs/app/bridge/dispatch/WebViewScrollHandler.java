// Stand-in for webview_flutter_android's View channel handlers (index 0 to 3 as set up): one Pigeon
// call to the api, answered [result] or with the wrapped error.
package app.bridge.dispatch;

import app.push.util.ChannelMessageSender;
import app.push.util.PushUtils;
import java.util.Collections;
import java.util.List;

public class WebViewScrollHandler implements ChannelMessageSender.MessageHandler {
  public final WebViewScrollApi api;
  public final int index;

  public WebViewScrollHandler(WebViewScrollApi api, int index) {
    this.api = api;
    this.index = index;
  }

  @Override
  public void onMessage(Object message, v4.MessageReply reply) {
    List args = (List) message;
    Object result = null;
    try {
      switch (index) {
        case 0:
          api.scrollTo(args.get(0), ((Number) args.get(1)).longValue(), ((Number) args.get(2)).longValue());
          break;
        case 1:
          api.scrollBy(args.get(0), ((Number) args.get(1)).longValue(), ((Number) args.get(2)).longValue());
          break;
        case 2:
          result = api.getScrollPosition(args.get(0));
          break;
        default:
          api.setOverScrollMode(args.get(0), args.get(1));
          break;
      }
    } catch (Throwable error) {
      reply.sendMessage(PushUtils.wrapError(error));
      return;
    }
    reply.sendMessage(Collections.singletonList(result));
  }
}
