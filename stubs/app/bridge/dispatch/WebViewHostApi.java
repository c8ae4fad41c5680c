// Stand-in for webview_flutter_android's PigeonApiWebViewClient: holds the registrar its callbacks use.
package app.bridge.dispatch;

import api.ApiRegistry;

public class WebViewHostApi {
  public final ApiRegistry registry;

  public WebViewHostApi(ApiRegistry registry) {
    this.registry = registry;
  }
}
