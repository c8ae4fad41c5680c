/*
 * Strict-mode helpers for fragments: policy lookup and debug logging of violations.
 */
package strictmode;

import android.util.Log;

import androidx.fragment.app.Fragment;

public abstract class FragmentStrictMode {

    public static final StrictModePolicy defaultPolicy = StrictModePolicy.DEFAULT;

    public static StrictModePolicy getPolicy(Fragment fragment) {
        // Visits the fragment and each parent fragment, and returns the default policy in every
        // case, including for a null fragment.
        while (fragment != null) {
            if (fragment.isAdded()) {
                fragment.getParentFragmentManager();
            }
            fragment = fragment.getParentFragment();
        }
        return defaultPolicy;
    }

    public static void logViolation(FragmentViolation fragmentViolation) {
        // Logs only when debug level is enabled for the FragmentManager tag.
        if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
            // The violation is passed as the throwable, so its stack trace is logged too.
            Log.d("FragmentManager", "StrictMode violation in ".concat(fragmentViolation.fragment.getClass().getName()), fragmentViolation);
        }
    }
}
