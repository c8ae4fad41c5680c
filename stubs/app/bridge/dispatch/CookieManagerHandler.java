// Stand-in for webview_flutter_android's CookieManager channel handlers (index 0 to 3 as set up):
// one Pigeon call to the api, answered [result] or with the wrapped error.
package app.bridge.dispatch;

import app.push.util.ChannelMessageSender;
import app.push.util.PushUtils;
import java.util.Collections;
import java.util.List;

public class CookieManagerHandler implements ChannelMessageSender.MessageHandler {
  public final CookieManagerApi api;
  public final int index;

  public CookieManagerHandler(CookieManagerApi api, int index) {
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
          // Dart gives the identifier the manager is kept under in the instance manager.
          ((ProxyApiCodec) api.registry.codec()).instanceManager
              .addDartCreatedInstance(api.instance(), ((Number) args.get(0)).longValue());
          break;
        case 1:
          api.setCookie(args.get(0), (String) args.get(1), (String) args.get(2));
          break;
        case 2:
          result = api.removeAllCookies(args.get(0));
          break;
        default:
          api.setAcceptThirdPartyCookies(args.get(0), args.get(1), (Boolean) args.get(2));
          break;
      }
    } catch (Throwable error) {
      reply.sendMessage(PushUtils.wrapError(error));
      return;
    }
    reply.sendMessage(Collections.singletonList(result));
  }
}
