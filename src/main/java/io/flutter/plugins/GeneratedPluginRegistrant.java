package io.flutter.plugins;

import app.amap.MapPlugin;
import app.bridge.dispatch.WebViewPlugin;
import app.engine.EnginePlugin;
import compat.AudioSessionPlugin;
import chatroom.ChatroomPlugin;
import embedding.FlutterEngine;
import permission.PermissionHandlerPlugin;
import app.bgservice.BackgroundServicePlugin;
import player.VideoPlayerPlugin;
import imagepicker.ImagePickerPlugin;

/** Registers every plugin of the app with a new engine. */
public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterEngine flutterEngine) {
    flutterEngine.getPlugins().add(new EnginePlugin());
    flutterEngine.getPlugins().add(new ChatroomPlugin());
    flutterEngine.getPlugins().add(new MapPlugin());
    flutterEngine.getPlugins().add(new AudioSessionPlugin());
    flutterEngine.getPlugins().add(new VideoPlayerPlugin());
    flutterEngine.getPlugins().add(new PermissionHandlerPlugin());
    flutterEngine.getPlugins().add(new BackgroundServicePlugin());
    flutterEngine.getPlugins().add(new WebViewPlugin());
    flutterEngine.getPlugins().add(new ImagePickerPlugin());
  }
}
