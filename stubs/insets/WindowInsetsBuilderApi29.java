// Stand-in for androidx.core's WindowInsetsCompat.BuilderImpl29.
package insets;

import android.view.WindowInsets;

public class WindowInsetsBuilderApi29 extends WindowInsetsBuilderBase {
  @Override
  public WindowInsetsCompat build() {
    // Always empty; androidx builds from its kept platform builder.
    return new WindowInsetsCompat(new WindowInsets.Builder().build());
  }
}
