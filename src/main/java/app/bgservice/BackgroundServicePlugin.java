/*
 * Wires two channels on the engine's messenger. Calls on the method channel go to a
 * BackgroundService, and listen requests on the event channel go to a location stream, each
 * wrapped in a PluginHandler. The channels are kept in fields so that detaching can clear both
 * handlers.
 */
package app.bgservice;

import app.bridge.PluginHandler;
import app.plugin.PluginBinding;
import app.plugin.PluginLifecycle;
import messaging.EventChannel;
import messaging.MethodChannel;

/**
 * The app's background-service plugin: "setBGService" on the.app/bg_service starts the background
 * location service, and the.app/location_stream streams its fixes to Dart.
 */
public class BackgroundServicePlugin implements PluginLifecycle {
    private MethodChannel serviceChannel;
    private EventChannel locationChannel;

    @Override
    public void onAttachedToEngine(PluginBinding binding) {
        serviceChannel = new MethodChannel(binding.getBinaryMessenger(), "the.app/bg_service");
        serviceChannel.setMethodCallHandler(new PluginHandler(new BackgroundService(), 19));
        locationChannel = new EventChannel(binding.getBinaryMessenger(), "the.app/location_stream");
        locationChannel.setStreamHandler(new PluginHandler(new stream.LocationStream(), 20));
    }

    @Override
    public void onDetachedFromEngine(PluginBinding binding) {
        // Requires an earlier onAttachedToEngine, since both fields stay null until then.
        serviceChannel.setMethodCallHandler(null);
        locationChannel.setStreamHandler(null);
    }
}
