// Stand-in for androidx.core's WindowInsetsCompat: wraps platform insets.
package insets;

import android.view.WindowInsets;

public class WindowInsetsCompat {
  public final WindowInsets insets;

  public WindowInsetsCompat(WindowInsets insets) {
    this.insets = insets;
  }
}
