package strictmode;

import androidx.fragment.app.Fragment;

/**
 * Violation type for a fragment's parent, carrying the fragment and message.
 */
public final class ParentFragmentViolation extends FragmentViolation {
    public ParentFragmentViolation(Fragment fragment, String message) {
        super(fragment, message);
    }
}
