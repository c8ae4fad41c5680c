// Stand-in for the background-service plugin's entry: binds its channel to PluginHandler's
// "setBGService" handler (default kind) with the service starter p5.a_2.
package p5;

import app.bridge.PluginHandler;
import app.plugin.PluginBinding;
import app.plugin.PluginLifecycle;
import messaging.MethodChannel;

public class BackgroundServicePlugin implements PluginLifecycle {
  public static final String CHANNEL = "app.skiing/background_service";
  public final a_2 service = new a_2();

  @Override
  public void onAttachedToEngine(PluginBinding binding) {
    new MethodChannel(binding.getBinaryMessenger(), CHANNEL).setMethodCallHandler(new PluginHandler(service, 1));
  }

  @Override
  public void onDetachedFromEngine(PluginBinding binding) {
    new MethodChannel(binding.getBinaryMessenger(), CHANNEL).setMethodCallHandler(null);
  }
}
