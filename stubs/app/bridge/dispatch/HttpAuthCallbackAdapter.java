// Stand-in for webview_flutter_android's HttpAuthHandler channel handlers: kind 0
// useHttpAuthUsernamePassword, 1 cancel, 2 proceed; answered [result] or with the wrapped error.
package app.bridge.dispatch;

import android.webkit.HttpAuthHandler;

import app.plugin.util.PluginHelpers;

import java.util.List;

public class HttpAuthCallbackAdapter extends PigeonCallHandler {
  public final HttpAuthHandlerRegistry api;
  public final int kind;

  public HttpAuthCallbackAdapter(HttpAuthHandlerRegistry api, int kind) {
    super(PluginHelpers::describeThrowable);
    this.api = api;
    this.kind = kind;
  }

  @Override
  protected Object call(List<?> args) {
    HttpAuthHandler handler = (HttpAuthHandler) args.get(0);
    if (kind == 0) {
      return api.useHttpAuthUsernamePassword(handler);
    } else if (kind == 1) {
      api.cancel(handler);
    } else {
      api.proceed(handler, (String) args.get(1), (String) args.get(2));
    }
    return null;
  }
}
