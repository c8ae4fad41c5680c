// Stand-in for webview_flutter_android's CookieManager channel handlers (index 0 to 3 as set up):
// one Pigeon call to the api, answered [result] or with the wrapped error.
package app.bridge.dispatch;

import app.push.util.PushUtils;

import java.util.List;

public class CookieManagerHandler extends PigeonCallHandler {
  public final CookieManagerApi api;
  public final int index;

  public CookieManagerHandler(CookieManagerApi api, int index) {
    super(PushUtils::wrapError);
    this.api = api;
    this.index = index;
  }

  @Override
  protected Object call(List<?> args) {
    switch (index) {
      case 0:
        // Dart gives the identifier the manager is kept under in the instance manager.
        ((ProxyApiCodec) api.registry.codec()).instanceManager
            .addDartCreatedInstance(api.instance(), ((Number) args.get(0)).longValue());
        return null;
      case 1:
        api.setCookie(args.get(0), (String) args.get(1), (String) args.get(2));
        return null;
      case 2:
        return api.removeAllCookies(args.get(0));
      default:
        api.setAcceptThirdPartyCookies(args.get(0), args.get(1), (Boolean) args.get(2));
        return null;
    }
  }
}
