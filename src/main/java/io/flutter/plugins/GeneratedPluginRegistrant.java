package io.flutter.plugins;

import app.amap.MapPlugin;
import app.engine.EnginePlugin;
import embedding.FlutterEngine;

/** Registers every plugin of the app with a new engine. */
public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterEngine flutterEngine) {
    flutterEngine.getPlugins().add(new EnginePlugin());
    flutterEngine.getPlugins().add(new MapPlugin());
  }
}
