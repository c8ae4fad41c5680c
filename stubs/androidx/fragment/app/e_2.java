// Stand-in for androidx.fragment's AnimationEffect (obfuscated e): the view animation of one operation.
package androidx.fragment.app;

public class e_2 {
    public final AnimationInfo c;

    public e_2(AnimationInfo info) {
        this.c = info;
        info.a.effects.add(this);
    }
}
