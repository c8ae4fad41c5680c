package strictmode;

import androidx.fragment.app.Fragment;

/**
 * Usage violation type for a wrong container, carrying the fragment and message.
 */
public final class WrongContainerViolation extends FragmentUsageViolation {
    public WrongContainerViolation(Fragment fragment, String message) {
        super(fragment, message);
    }
}
