// Stand-in for webview_flutter_android's Pigeon API class of one proxy type (e.g. PigeonApiJavaScriptChannel).
package app.bridge.dispatch;

import api.ApiRegistry;

public class WebViewRegistry {
  public final ApiRegistry apiRegistry;

  public WebViewRegistry(ApiRegistry apiRegistry) {
    this.apiRegistry = apiRegistry;
  }
}
