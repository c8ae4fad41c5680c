// Stand-in for webview_flutter_android's plugin entry: on attach it makes the instance manager and
// the Pigeon registrar and sets up the app's WebView channels with them, and answers the WebView's two
// creating calls (pigeon_defaultConstructor [id], settings [webView, id]) like CookieManager.instance.
package app.bridge.dispatch;

import api.ApiRegistry;
import app.plugin.PluginBinding;
import app.plugin.PluginLifecycle;
import app.plugin.util.PluginHelpers;
import app.push.util.PushUtils;
import app.push.util.ChannelMessageSender;
import messaging.BinaryMessenger;

import java.util.List;

public class WebViewPlugin implements PluginLifecycle {
  public ValueHolder instanceManager;
  public ApiRegistry registry;

  @Override
  public void onAttachedToEngine(PluginBinding binding) {
    BinaryMessenger messenger = binding.getBinaryMessenger();
    instanceManager = new ValueHolder();
    registry = new ApiRegistry(messenger, new ProxyApiCodec(instanceManager, messenger));
    PluginHelpers.setUpInstanceManager(messenger, instanceManager);
    setUpWebViewCreators(messenger, binding.getApplicationContext());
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
        // The answer is whether cookies existed before the call; webview_flutter_android instead
        // answers asynchronously with the value CookieManager's removeAllCookies callback reports.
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
        // A two-element list [scrollX, scrollY] is answered here, where the plugin answers a
        // WebViewPoint object.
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
    // Only the channel handlers are cleared here; the plugin also tears down its registrar and
    // stops the instance manager's finalization listener.
    BinaryMessenger messenger = binding.getBinaryMessenger();
    PluginHelpers.setUpInstanceManager(messenger, null);
    setUpWebViewCreators(messenger, null);
    PluginHelpers.setUpWebSettings(messenger, null);
    PluginHelpers.setUpHttpAuthHandler(messenger, null);
    PushUtils.setUpCookieManagerChannels(messenger, null);
    PushUtils.setUpWebViewScrollChannels(messenger, null);
  }

  /** WebView.pigeon_defaultConstructor and WebView.settings: the new view or the view's settings under Dart's id; a null context clears them. */
  private void setUpWebViewCreators(BinaryMessenger messenger, android.content.Context context) {
    for (String method : new String[] {"pigeon_defaultConstructor", "settings"}) {
      new ChannelMessageSender(messenger, "dev.flutter.pigeon.webview_flutter_android.WebView." + method, registry.codec(), null)
          .setMessageHandler(context == null ? null : new PigeonCallHandler(PushUtils::wrapError) {
            @Override
            protected Object call(List<?> args) {
              Object instance = method.equals("settings")
                  ? ((android.webkit.WebView) args.get(0)).getSettings() : new android.webkit.WebView(context);
              instanceManager.addDartCreatedInstance(instance, ((Number) args.get(args.size() - 1)).longValue());
              return null;
            }
          });
    }
  }
}
