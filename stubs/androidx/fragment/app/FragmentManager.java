// Stand-in for androidx.fragment's FragmentManager: the manager a fragment is added to.
package androidx.fragment.app;

public class FragmentManager {
}
