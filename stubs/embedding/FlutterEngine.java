// Stand-in for Flutter's FlutterEngine: no Dart VM; a messenger, a plugin registry and a renderer.
// Like the real engine it creates its system channels (platform views, keyboard, key events, text
// input, localization, process text) and then registers the generated plugins when it is created.
package embedding;

import android.content.Context;
import android.view.View;

import app.plugin.PluginBinding;
import app.plugin.PluginLifecycle;
import app.bridge.ChannelHandler;
import app.bridge.LocalizationChannel;
import app.bridge.PluginHandler;
import app.bridge.ProcessTextChannel;
import app.push.util.PluginDispatcher;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.plugin.platform.PlatformViewsHandler;
import io.flutter.plugin.platform.PlatformViewsController;
import keyboard.KeyResponder;
import keyevent.KeyChannel;
import messaging.CodecHolder;
import messaging.JSONMethodCodec;
import messaging.MethodChannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FlutterEngine {
  private final Context context;
  private final DartMessenger messenger = new DartMessenger();
  private final Plugins plugins = new Plugins();
  public final FlutterRenderer renderer = new FlutterRenderer();
  /** The platform views controller; plugins register view factories in its registry. */
  public final PlatformViewsController platformViewsController;
  /** "flutter/platform_views": its handler (delegate) is the controller's. */
  public final PluginDispatcher platformViewsChannel;
  /** "flutter/keyboard": its handler answers the pressed keys of keyResponder. */
  public final ChannelHandler keyboardChannel;
  /** Key data to the framework ("flutter/keydata") and the pressed keys. */
  public final KeyResponder keyResponder;
  /** Raw key events to the framework ("flutter/keyevent"). */
  public final PluginDispatcher keyEventResponder;
  /** "flutter/textinput" (JSON) and the text input plugin of the view that stands for the FlutterView. */
  public final channels.TextInputChannel textInputChannel;
  public final View flutterView;
  public final TextInputPlugin textInputPlugin;
  /** "flutter/localization" (JSON, PluginHandler kind 17): c is the localization plugin. */
  public final LocalizationChannel localizationChannel;
  /** "flutter/processtext" (PluginHandler kind 18): c is the process-text plugin. */
  public final ProcessTextChannel processTextChannel;

  public FlutterEngine(Context context) {
    this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    platformViewsController = new PlatformViewsController(this.context, renderer);
    platformViewsChannel = new PluginDispatcher(messenger);
    platformViewsChannel.delegate = new PlatformViewsHandler(platformViewsController);
    keyboardChannel = new ChannelHandler(messenger);
    keyResponder = new KeyResponder(messenger);
    keyboardChannel.target = keyResponder;
    keyEventResponder = new PluginDispatcher(new KeyChannel(messenger));
    textInputChannel = new channels.TextInputChannel(messenger);
    flutterView = new View(this.context);
    textInputPlugin = new TextInputPlugin(flutterView, textInputChannel);
    localizationChannel = new LocalizationChannel(new g4.h_2(this.context));
    new MethodChannel(messenger, "flutter/localization", JSONMethodCodec.INSTANCE, null)
        .setMethodCallHandler(new PluginHandler(localizationChannel, 17));
    processTextChannel = new ProcessTextChannel(new text.ProcessTextPlugin(this.context.getPackageManager()));
    new MethodChannel(messenger, "flutter/processtext", CodecHolder.INSTANCE, null)
        .setMethodCallHandler(new PluginHandler(processTextChannel, 18));
    app.plugin.util.PluginHelpers.registerGeneratedPlugins(this);
    // The window's display metrics, from the activity the engine is made for.
    app.plugin.util.PluginHelpers.acquireWindowMetics(context, this);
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

  public PlatformViewRegistry getPlatformViewRegistry() {
    return platformViewsController.registry;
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

    /** The attached plugins that work with the activity. */
    public List<ActivityAware> activityAware() {
      List<ActivityAware> plugins = new ArrayList<>();
      for (PluginLifecycle plugin : attached.values()) {
        if (plugin instanceof ActivityAware) {
          plugins.add((ActivityAware) plugin);
        }
      }
      return plugins;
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
