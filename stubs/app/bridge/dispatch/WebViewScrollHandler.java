// Stand-in for webview_flutter_android's View channel handlers (index 0 to 3 as set up): one Pigeon
// call to the api, answered [result] or with the wrapped error.
package app.bridge.dispatch;

import app.push.util.PushUtils;

import java.util.List;

public class WebViewScrollHandler extends PigeonCallHandler {
  public final WebViewScrollApi api;
  public final int index;

  public WebViewScrollHandler(WebViewScrollApi api, int index) {
    super(PushUtils::wrapError);
    this.api = api;
    this.index = index;
  }

  @Override
  protected Object call(List<?> args) {
    switch (index) {
      case 0:
        api.scrollTo(args.get(0), ((Number) args.get(1)).longValue(), ((Number) args.get(2)).longValue());
        return null;
      case 1:
        api.scrollBy(args.get(0), ((Number) args.get(1)).longValue(), ((Number) args.get(2)).longValue());
        return null;
      case 2:
        return api.getScrollPosition(args.get(0));
      default:
        api.setOverScrollMode(args.get(0), args.get(1));
        return null;
    }
  }
}
