package strictmode;

import androidx.fragment.app.Fragment;

/**
 * Unchecked base for fragment strict-mode violations, keeping the offending fragment for logging.
 */
public abstract class FragmentViolation extends RuntimeException {

    public final Fragment fragment;

    public FragmentViolation(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
