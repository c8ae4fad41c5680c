package strictmode;

import androidx.fragment.app.Fragment;

/**
 * Usage violation type for a reused fragment, carrying the fragment and message.
 */
public final class ReuseViolation extends FragmentUsageViolation {
    public ReuseViolation(Fragment fragment, String message) {
        super(fragment, message);
    }
}
