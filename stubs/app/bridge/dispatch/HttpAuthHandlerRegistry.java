// Stand-in for webview_flutter_android's PigeonApiHttpAuthHandler: its registrar and the calls on a
// WebView HttpAuthHandler.
package app.bridge.dispatch;

import android.webkit.HttpAuthHandler;

import api.ApiRegistry;

/**
 * Forwards each call to the given HttpAuthHandler; the registrar is only stored.
 */
public class HttpAuthHandlerRegistry {
  public final ApiRegistry apiRegistry;

  public HttpAuthHandlerRegistry(ApiRegistry apiRegistry) {
    this.apiRegistry = apiRegistry;
  }

  public boolean useHttpAuthUsernamePassword(HttpAuthHandler handler) {
    return handler.useHttpAuthUsernamePassword();
  }

  public void cancel(HttpAuthHandler handler) {
    handler.cancel();
  }

  public void proceed(HttpAuthHandler handler, String username, String password) {
    handler.proceed(username, password);
  }
}
