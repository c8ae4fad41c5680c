// Stand-in for webview_flutter_android's plugin entry: on attach it makes the instance manager and
// the Pigeon registrar and sets up the app's WebView channels with them.
package app.bridge.dispatch;

import api.ApiRegistry;
import app.plugin.PluginBinding;
import app.plugin.PluginLifecycle;
import app.plugin.util.PluginHelpers;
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
  }

  @Override
  public void onDetachedFromEngine(PluginBinding binding) {
    BinaryMessenger messenger = binding.getBinaryMessenger();
    PluginHelpers.setUpInstanceManager(messenger, null);
    PluginHelpers.setUpWebSettings(messenger, null);
    PluginHelpers.setUpHttpAuthHandler(messenger, null);
  }
}
