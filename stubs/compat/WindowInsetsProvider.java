// Stand-in for androidx.window's current-insets helper (API 30): the insets of an Activity's window.
package compat;

import android.app.Activity;
import android.view.WindowManager;

import insets.WindowInsetsCompat;

public class WindowInsetsProvider {
  public static final WindowInsetsProvider instance = new WindowInsetsProvider();

  public WindowInsetsCompat fromContext(Activity activity) {
    return new WindowInsetsCompat(
        activity.getSystemService(WindowManager.class).getCurrentWindowMetrics().getWindowInsets());
  }
}
