// Stand-in for webview_flutter_android's WebViewClient proxy: the client whose callbacks go to Dart.
package app.bridge.dispatch;

public class WebViewFlutterWrapper {
  public final WebViewHostApi hostApi;

  public WebViewFlutterWrapper(WebViewHostApi hostApi) {
    this.hostApi = hostApi;
  }
}
