// Stand-in for Flutter's TextureRegistry.SurfaceProducer.Callback (the renderer implements it; nothing calls it here).
package io.flutter.view;

public interface o_2 {
}
