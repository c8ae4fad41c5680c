// Stand-in for Flutter's FlutterPlugin.FlutterPluginBinding: what a plugin gets from the engine.
package app.plugin;

import android.content.Context;

import embedding.FlutterEngine;
import io.flutter.plugin.platform.PlatformViewRegistry;
import messaging.BinaryMessenger;

/**
 * Keeps context, messenger and engine; texture and platform-view registries are read from the
 * engine per call.
 */
public class PluginBinding {
  private final Context applicationContext;
  private final BinaryMessenger binaryMessenger;
  private final FlutterEngine flutterEngine;

  public PluginBinding(Context applicationContext, BinaryMessenger binaryMessenger, FlutterEngine flutterEngine) {
    this.applicationContext = applicationContext;
    this.binaryMessenger = binaryMessenger;
    this.flutterEngine = flutterEngine;
  }

  public Context getApplicationContext() {
    return applicationContext;
  }

  public BinaryMessenger getBinaryMessenger() {
    return binaryMessenger;
  }

  public io.flutter.view.TextureRegistry getTextureRegistry() {
    return flutterEngine.getRenderer();
  }

  public PlatformViewRegistry getPlatformViewRegistry() {
    return flutterEngine.getPlatformViewRegistry();
  }
}
