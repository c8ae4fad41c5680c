// Stand-in for androidx.fragment's FragmentTransitionImpl (obfuscated Y).
package androidx.fragment.app;

public class Y_2 {
}
