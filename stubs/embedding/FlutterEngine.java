// Stand-in for Flutter's FlutterEngine: no Dart VM; a messenger, a plugin registry and a renderer.
// Like the real engine it registers the generated plugins when it is created.
package embedding;

import android.content.Context;
import android.util.Log;

import app.plugin.PluginBinding;
import app.plugin.PluginLifecycle;
import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.plugin.platform.o_2;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlutterEngine {
  private final Context context;
  private final DartMessenger messenger = new DartMessenger();
  private final Plugins plugins = new Plugins();
  public final FlutterRenderer renderer = new FlutterRenderer();
  private o_2 platformViewsController;

  public FlutterEngine(Context context) {
    this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    try {
      Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
          .getDeclaredMethod("registerWith", FlutterEngine.class).invoke(null, this);
    } catch (ReflectiveOperationException e) {
      Log.e("FlutterEngine", "GeneratedPluginRegistrant failed", e);
    }
  }

  public DartMessenger getDartExecutor() {
    return messenger;
  }

  public Plugins getPlugins() {
    return plugins;
  }

  public FlutterRenderer getRenderer() {
    return renderer;
  }

  /** The engine's PlatformViewsController: it makes the views from the factories of its registry. */
  public o_2 getPlatformViewsController() {
    if (platformViewsController == null) {
      platformViewsController = new o_2(context);
    }
    return platformViewsController;
  }

  public PlatformViewRegistry getPlatformViewRegistry() {
    return getPlatformViewsController().registry;
  }

  public void destroy() {
    plugins.removeAll();
  }

  /** The engine's plugin registry: attaches each plugin once with a binding to this engine. */
  public class Plugins {
    private final Map<Class<?>, PluginLifecycle> attached = new LinkedHashMap<>();
    private PluginBinding binding;

    public void add(PluginLifecycle plugin) {
      if (attached.containsKey(plugin.getClass())) {
        return;
      }
      attached.put(plugin.getClass(), plugin);
      plugin.onAttachedToEngine(binding());
    }

    public boolean has(Class<?> pluginClass) {
      return attached.containsKey(pluginClass);
    }

    public PluginLifecycle get(Class<?> pluginClass) {
      return attached.get(pluginClass);
    }

    public void removeAll() {
      for (PluginLifecycle plugin : attached.values()) {
        plugin.onDetachedFromEngine(binding());
      }
      attached.clear();
    }

    private PluginBinding binding() {
      if (binding == null) {
        binding = new PluginBinding(context, messenger, FlutterEngine.this);
      }
      return binding;
    }
  }
}
