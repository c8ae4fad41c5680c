// Stand-in for Flutter's FlutterPlugin: attached to and detached from an engine.
package app.plugin;

public interface PluginLifecycle {
  void onAttachedToEngine(PluginBinding binding);

  void onDetachedFromEngine(PluginBinding binding);
}
