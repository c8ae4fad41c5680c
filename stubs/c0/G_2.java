// Stand-in for media3's ExoPlayerImpl (not served): no decoding; keeps its video surface.
package c0;

import android.view.Surface;

public class G_2 implements r_2 {
    public Surface videoSurface;
    public boolean released;

    /** setVideoSurface. */
    public void J(Surface surface) {
        videoSurface = surface;
    }

    @Override
    public void release() {
        released = true;
        videoSurface = null;
    }
}
