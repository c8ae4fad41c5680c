/*
 * Video player that renders into a Flutter surface producer. The constructor registers itself as
 * the producer's callback and hands the producer's surface to the ExoPlayer. createListener builds
 * the playback listener. dispose tears down the player first, then releases the producer and
 * clears its callback.
 */
package texture;

import player.ExoPlayer;
import player.ExoPlayerImpl;
import player.PlayerCallback;
import player.VideoPlayer;
import player.VideoPlayerOptions;

import playback.PlaybackListener;
import playback.ExoPlayerProvider;

import app.bridge.PlayerEventSink;

import media.MediaItem;

import io.flutter.view.TextureRegistry;

public final class FlutterSurfaceRenderer extends VideoPlayer implements TextureRegistry.SurfaceProducer.Callback {
    public PlayerCallback callback;

    public FlutterSurfaceRenderer(final PlayerEventSink events, final TextureRegistry.SurfaceProducer surfaceProducer,
                                  final MediaItem mediaItem, final VideoPlayerOptions options, final ExoPlayerProvider provider) {
        super(events, mediaItem, options, provider);
        this.surfaceProducer = surfaceProducer;
        // 把当前类设置为表面处理句柄的回调监听
        surfaceProducer.setCallback(this);
        ((ExoPlayerImpl) exoPlayer).setVideoSurface(surfaceProducer.getSurface());
    }

    @Override
    public final PlaybackListener createListener(final ExoPlayer player) {
        // The third argument is true only when a callback was assigned before the listener is
        // built.
        return new PlaybackListener(player, events,
                callback != null, 1);
    }

    /**
     * 释放播放句柄占用的资源.
     */
    @Override
    public final void dispose() {
        super.dispose();
        // Released after the superclass dispose, so the player is torn down before its surface
        // goes away.
        surfaceProducer.release();
        surfaceProducer.setCallback(null);
    }


    public final TextureRegistry.SurfaceProducer surfaceProducer;
}
