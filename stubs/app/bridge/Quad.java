// Stand-in for the min/max finder in Flutter's TextInputPlugin.setEditableSizeAndTransform: grows [minX, maxX, minY, maxY] by transformed points.
package app.bridge;

public class Quad {
  private final boolean affine;
  private final double[] matrix;
  private final double[] bounds;

  public Quad(boolean affine, double[] matrix, double[] bounds) {
    this.affine = affine;
    this.matrix = matrix;
    this.bounds = bounds;
  }

  public void addPoint(double x, double y) {
    double w = affine ? 1 : 1 / (matrix[3] * x + matrix[7] * y + matrix[15]);
    double tx = (matrix[0] * x + matrix[4] * y + matrix[12]) * w;
    double ty = (matrix[1] * x + matrix[5] * y + matrix[13]) * w;
    if (tx < bounds[0]) {
      bounds[0] = tx;
    } else if (tx > bounds[1]) {
      bounds[1] = tx;
    }
    if (ty < bounds[2]) {
      bounds[2] = ty;
    } else if (ty > bounds[3]) {
      bounds[3] = ty;
    }
  }
}
