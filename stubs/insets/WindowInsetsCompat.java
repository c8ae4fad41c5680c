// Stand-in for androidx.core's WindowInsetsCompat.
package insets;

import android.view.WindowInsets;

public class WindowInsetsCompat {
  public WindowInsetsCompat(WindowInsets insets) {
  }
}
