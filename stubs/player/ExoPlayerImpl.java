// Stand-in for media3's ExoPlayerImpl (not served): no decoding; keeps its video surface.
package player;

import android.view.Surface;

public class ExoPlayerImpl implements ExoPlayer {
    public Surface videoSurface;
    public boolean released;

    public void setVideoSurface(Surface surface) {
        videoSurface = surface;
    }

    @Override
    public void release() {
        released = true;
        videoSurface = null;
    }
}
