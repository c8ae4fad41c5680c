package texture;

import A0.M;

import player.PlayerCallback;
import player.VideoPlayer;

import playback.PlaybackListener;
import playback.PlaybackOptions;

import app.bridge.PlayerEventSink;

import V.B_2;

import c0.G_2;
import c0.r_2;

import io.flutter.view.TextureRegistry;

public final class FlutterSurfaceRenderer extends VideoPlayer implements TextureRegistry.SurfaceProducer.Callback {
    public PlayerCallback callback;

    public FlutterSurfaceRenderer(final PlayerEventSink player, final TextureRegistry.SurfaceProducer surfaceProducer,
                                  final B_2 surfaces, final M eventChannel, final PlaybackOptions options) {
        super(player, surfaces, eventChannel, options);
        // The callback is registered before the producer's surface is handed to the player.
        this.surfaceProducer = surfaceProducer;
        // 把当前类设置为表面处理句柄的回调监听
        surfaceProducer.setCallback(this);
        ((G_2) exoPlayer).J(surfaceProducer.getSurface());
    }

    @Override
    public final PlaybackListener createRequest(final r_2 surface) {
        // The third flag is true only when a callback has been set.
        return new PlaybackListener(surface, events,
                callback != null, 1);
    }

    /**
     * 释放播放句柄占用的资源.
     */
    @Override
    public final void dispose() {
        // Order is superclass first, then release, then unregister; afterwards the producer holds
        // no reference to this object.
        super.dispose();
        surfaceProducer.release();
        surfaceProducer.setCallback(null);
    }


    public final TextureRegistry.SurfaceProducer surfaceProducer;
}
