// Stand-in for Flutter's FlutterRenderer: keeps the last display metrics it was given.
package embedding;

public class FlutterRenderer {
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
}
