// Stand-in for androidx.fragment's SpecialEffectsController.Operation (obfuscated f0): c = its fragment.
package androidx.fragment.app;

public class f0_2 {
    public final Fragment c;

    public f0_2(Fragment fragment) {
        this.c = fragment;
    }
}
