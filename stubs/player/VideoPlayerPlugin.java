// Stand-in for the video_player plugin's entry: makes and disposes texture players on its channel.
package player;

import media.MediaItem;
import app.bridge.PlayerEventSink;
import app.plugin.PluginBinding;
import app.plugin.PluginLifecycle;
import channel.MethodCall;
import chatroom.MethodResult;
import io.flutter.view.TextureRegistry;
import messaging.MethodCallHandler;
import messaging.MethodChannel;
import texture.FlutterSurfaceRenderer;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerPlugin implements PluginLifecycle, MethodCallHandler {
    public final Map<Long, FlutterSurfaceRenderer> players = new HashMap<>();
    private MethodChannel channel;
    private TextureRegistry textures;

    @Override
    public void onAttachedToEngine(PluginBinding binding) {
        textures = binding.getTextureRegistry();
        channel = new MethodChannel(binding.getBinaryMessenger(), "flutter.io/videoPlayer");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(PluginBinding binding) {
        for (FlutterSurfaceRenderer player : players.values()) {
            player.dispose();
        }
        players.clear();
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "create": {
                TextureRegistry.SurfaceProducer producer = textures.createSurfaceProducer();
                // Only the uri argument is read and events go to an empty sink; video_player also
                // accepts assets and sends events over an event channel.
                players.put(producer.id, new FlutterSurfaceRenderer(new PlayerEventSink() { }, producer,
                        new MediaItem(call.argument("uri")), new VideoPlayerOptions(), ExoPlayerImpl::new));
                Map<String, Object> reply = new HashMap<>();
                reply.put("textureId", producer.id);
                result.success(reply);
                break;
            }
            case "dispose": {
                FlutterSurfaceRenderer player = players.remove(((Number) call.argument("textureId")).longValue());
                if (player != null) {
                    player.dispose();
                }
                result.success(null);
                break;
            }
            default:
                // Other calls, such as play, pause and seekTo, get notImplemented here, unlike
                // video_player.
                result.notImplemented();
        }
    }
}
