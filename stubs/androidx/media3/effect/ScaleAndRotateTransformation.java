// Stand-in for media3's ScaleAndRotateTransformation: a frame rotation built by its Builder.
package androidx.media3.effect;

public final class ScaleAndRotateTransformation {
  public final float rotationDegrees;

  private ScaleAndRotateTransformation(float rotationDegrees) {
    this.rotationDegrees = rotationDegrees;
  }

  /**
   * Sets rotation only; media3's Builder also has setScale, which this one lacks.
   */
  public static final class Builder {
    private float rotationDegrees;

    public Builder() {
    }

    public Builder setRotationDegrees(float rotationDegrees) {
      this.rotationDegrees = rotationDegrees;
      return this;
    }

    public ScaleAndRotateTransformation build() {
      return new ScaleAndRotateTransformation(rotationDegrees);
    }
  }
}
