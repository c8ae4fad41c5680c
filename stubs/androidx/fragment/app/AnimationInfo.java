// Stand-in for androidx.fragment's DefaultSpecialEffectsController.AnimationInfo: the operation it animates.
package androidx.fragment.app;

public class AnimationInfo {
    public final SpecialEffectsOperation a;

    public AnimationInfo(SpecialEffectsOperation operation) {
        this.a = operation;
    }
}
