// Stand-in for webview_flutter_android's WebSettings channel handlers; kind to method as the set-up
// numbers them (0 setDomStorageEnabled ... 15 setJavaScriptEnabled); answered [result] or with the
// wrapped error.
package app.bridge.dispatch;

import android.webkit.WebSettings;

import app.plugin.util.PluginHelpers;

import java.util.List;

/**
 * Applies one WebSettings call, chosen by kind, to the first argument and uses the second as its
 * value; only kind 12 returns a result, and every kind outside 0 to 14 sets JavaScript.
 */
public class WebSettingsCallbackAdapter extends PigeonCallHandler {
  public final WebViewRegistry api;
  public final int kind;

  public WebSettingsCallbackAdapter(WebViewRegistry api, int kind) {
    super(PluginHelpers::describeThrowable);
    this.api = api;
    this.kind = kind;
  }

  @Override
  protected Object call(List<?> args) {
    WebSettings settings = (WebSettings) args.get(0);
    Object value = args.size() > 1 ? args.get(1) : null;
    Object result = null;
    switch (kind) {
      case 0: settings.setDomStorageEnabled((Boolean) value); break;
      case 1: settings.setUserAgentString((String) value); break;
      case 2: settings.setMediaPlaybackRequiresUserGesture((Boolean) value); break;
      case 3: settings.setSupportZoom((Boolean) value); break;
      case 4: settings.setLoadWithOverviewMode((Boolean) value); break;
      case 5: settings.setUseWideViewPort((Boolean) value); break;
      case 6: settings.setDisplayZoomControls((Boolean) value); break;
      case 7: settings.setBuiltInZoomControls((Boolean) value); break;
      case 8: settings.setAllowFileAccess((Boolean) value); break;
      case 9: settings.setAllowContentAccess((Boolean) value); break;
      case 10: settings.setGeolocationEnabled((Boolean) value); break;
      case 11: settings.setTextZoom(((Number) value).intValue()); break;
      case 12: result = settings.getUserAgentString(); break;
      case 13: settings.setJavaScriptCanOpenWindowsAutomatically((Boolean) value); break;
      case 14: settings.setSupportMultipleWindows((Boolean) value); break;
      default: settings.setJavaScriptEnabled((Boolean) value); break;
    }
    return result;
  }
}
