// Stand-in for Flutter's TextureRegistry.SurfaceProducer.Callback: told when the surface comes and goes.
package io.flutter.view;

public interface o_2 {
    default void onSurfaceAvailable() {
    }

    default void onSurfaceCleanup() {
    }
}
