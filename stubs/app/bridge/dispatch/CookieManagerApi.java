// Stand-in for webview_flutter_android's PigeonApiCookieManager: the registrar and the calls Dart makes.
package app.bridge.dispatch;

import api.ApiRegistry;

public abstract class CookieManagerApi {
  public final ApiRegistry registry;

  protected CookieManagerApi(ApiRegistry registry) {
    this.registry = registry;
  }

  public abstract Object instance();

  public abstract void setCookie(Object manager, String url, String value);

  public abstract boolean removeAllCookies(Object manager);

  public abstract void setAcceptThirdPartyCookies(Object manager, Object webView, boolean accept);
}
