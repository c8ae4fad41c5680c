/*
 * Static wrappers for platform builders. Two create WindowInsets builders, either empty or seeded
 * from existing insets. Two set system or stable insets on such a builder, and one sets the
 * allowed capture policy on an AudioAttributes builder.
 */
package compat;

import android.graphics.Insets;
import android.media.AudioAttributes;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsets.Builder createEmptyInsetsBuilder() {
        return new WindowInsets.Builder();
    }
    public static WindowInsets.Builder createInsetsBuilder(WindowInsets original) {
        return new WindowInsets.Builder(original);
    }
    public static void setCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }
    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
