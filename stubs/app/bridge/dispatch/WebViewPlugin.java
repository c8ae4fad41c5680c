// Stand-in for webview_flutter_android's plugin entry: on attach it makes the instance manager and
// the Pigeon registrar and sets up the app's WebView channels with them.
package app.bridge.dispatch;

import api.ApiRegistry;
import app.plugin.PluginBinding;
import app.plugin.PluginLifecycle;
import app.plugin.util.PluginHelpers;
import app.push.util.PushUtils;
import messaging.BinaryMessenger;

public class WebViewPlugin implements PluginLifecycle {
  public ValueHolder instanceManager;
  public ApiRegistry registry;

  @Override
  public void onAttachedToEngine(PluginBinding binding) {
    BinaryMessenger messenger = binding.getBinaryMessenger();
    instanceManager = new ValueHolder();
    registry = new ApiRegistry(messenger, new ProxyApiCodec(instanceManager));
    PluginHelpers.setUpInstanceManager(messenger, instanceManager);
    PluginHelpers.setUpWebSettings(messenger, new WebViewRegistry(registry));
    PluginHelpers.setUpHttpAuthHandler(messenger, new HttpAuthHandlerRegistry(registry));
    PushUtils.setUpCookieManagerChannels(messenger, new CookieManagerApi(registry) {
      @Override
      public Object instance() {
        return android.webkit.CookieManager.getInstance();
      }

      @Override
      public void setCookie(Object manager, String url, String value) {
        ((android.webkit.CookieManager) manager).setCookie(url, value);
      }

      @Override
      public boolean removeAllCookies(Object manager) {
        android.webkit.CookieManager cookies = (android.webkit.CookieManager) manager;
        boolean had = cookies.hasCookies();
        cookies.removeAllCookies(null);
        return had;
      }

      @Override
      public void setAcceptThirdPartyCookies(Object manager, Object webView, boolean accept) {
        ((android.webkit.CookieManager) manager).setAcceptThirdPartyCookies((android.webkit.WebView) webView, accept);
      }
    });
    PushUtils.setUpWebViewScrollChannels(messenger, new WebViewScrollApi(registry) {
      @Override
      public void scrollTo(Object view, long x, long y) {
        ((android.view.View) view).scrollTo((int) x, (int) y);
      }

      @Override
      public void scrollBy(Object view, long x, long y) {
        ((android.view.View) view).scrollBy((int) x, (int) y);
      }

      @Override
      public Object getScrollPosition(Object view) {
        android.view.View v = (android.view.View) view;
        return java.util.Arrays.asList((long) v.getScrollX(), (long) v.getScrollY());
      }

      @Override
      public void setOverScrollMode(Object view, Object mode) {
        ((android.view.View) view).setOverScrollMode(mode instanceof Number
            ? ((Number) mode).intValue() : ((Enum<?>) mode).ordinal());
      }
    });
  }

  @Override
  public void onDetachedFromEngine(PluginBinding binding) {
    BinaryMessenger messenger = binding.getBinaryMessenger();
    PluginHelpers.setUpInstanceManager(messenger, null);
    PluginHelpers.setUpWebSettings(messenger, null);
    PluginHelpers.setUpHttpAuthHandler(messenger, null);
    PushUtils.setUpCookieManagerChannels(messenger, null);
    PushUtils.setUpWebViewScrollChannels(messenger, null);
  }
}
