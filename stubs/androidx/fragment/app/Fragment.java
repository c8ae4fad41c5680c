// Stand-in for androidx.fragment's Fragment (the AAR is not served): its place in a fragment tree.
package androidx.fragment.app;

import android.app.SharedElementCallback;

public class Fragment {
    public FragmentManager mFragmentManager;
    public Fragment mParentFragment;
    public SharedElementCallback mEnterTransitionCallback;

    /**
     * True whenever a manager is set; androidx also requires a host and the added flag.
     */
    public final boolean isAdded() {
        return mFragmentManager != null;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mFragmentManager;
    }

    public SharedElementCallback getEnterTransitionCallback() {
        return mEnterTransitionCallback;
    }
}
