// Stand-in for androidx.fragment's TransitionEffect.
package androidx.fragment.app;

public class TransitionEffect {
    public final boolean isPop;

    public TransitionEffect(boolean isPop) {
        this.isPop = isPop;
    }
}
