// Stand-in for Flutter's TextureRegistry: producers of surfaces that Flutter shows as textures.
package io.flutter.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public interface TextureRegistry {
    SurfaceProducer createSurfaceProducer();

    /** A surface for one texture; its callback hears of the surface's life. */
    class SurfaceProducer {
        private static long nextId;
        public final long id = nextId++;
        public Callback callback;
        private Surface surface;
        public boolean released;

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public Surface getSurface() {
            if (surface == null) {
                surface = new Surface(new SurfaceTexture(false));
            }
            return surface;
        }

        public void release() {
            if (surface != null) {
                surface.release();
            }
            released = true;
        }

        /** The producer's callback (the renderer implements it; nothing calls it here). */
        public interface Callback {
        }
    }
}
