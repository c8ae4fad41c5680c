// Stand-in for Flutter's FlutterRenderer: keeps the last display metrics it was given and makes
// the surfaces that Flutter shows as textures.
package embedding;

import io.flutter.view.TextureRegistry;

public class FlutterRenderer implements TextureRegistry {
  public int displayId;
  public float width;
  public float height;
  public float density;

  public void updateDisplayMetrics(int displayId, float width, float height, float density) {
    this.displayId = displayId;
    this.width = width;
    this.height = height;
    this.density = density;
  }

  @Override
  public SurfaceProducer createSurfaceProducer() {
    return new SurfaceProducer();
  }
}
