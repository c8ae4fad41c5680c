// Stand-in for androidx.core's WindowInsetsCompat.BuilderImpl: empty insets.
package insets;

public class WindowInsetsBuilderBase {
  public WindowInsetsCompat build() {
    return new WindowInsetsCompat(null);
  }
}
