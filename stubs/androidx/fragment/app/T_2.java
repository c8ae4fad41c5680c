// Stand-in for androidx.fragment's FragmentTransition (obfuscated T): a = the platform transition impl.
package androidx.fragment.app;

public final class T_2 {
    public static final Y_2 a = new Y_2();

    private T_2() {
    }
}
