// Stand-in for webview_flutter_android's PigeonApiView: the registrar and the scroll calls Dart makes.
package app.bridge.dispatch;

import api.ApiRegistry;

public abstract class WebViewScrollApi {
  public final ApiRegistry registry;

  protected WebViewScrollApi(ApiRegistry registry) {
    this.registry = registry;
  }

  public abstract void scrollTo(Object view, long x, long y);

  public abstract void scrollBy(Object view, long x, long y);

  public abstract Object getScrollPosition(Object view);

  public abstract void setOverScrollMode(Object view, Object mode);
}
