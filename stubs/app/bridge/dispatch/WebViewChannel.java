// Stand-in for webview_flutter_android's JavaScriptChannel: the object a page's messages arrive on.
package app.bridge.dispatch;

public class WebViewChannel {
  public final WebViewRegistry registry;

  public WebViewChannel(WebViewRegistry registry) {
    this.registry = registry;
  }
}
