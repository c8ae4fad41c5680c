/*
 * Base for violations caused by how a fragment is used.
 */
package strictmode;

import androidx.fragment.app.Fragment;

public abstract class FragmentUsageViolation extends FragmentViolation {
    public FragmentUsageViolation(Fragment fragment, String message) {
        super(fragment, message);
    }
}
