// Stand-in for androidx.fragment's DefaultSpecialEffectsController.AnimationInfo: the operation it animates.
package androidx.fragment.app;

public class AnimationInfo {
    public final SpecialEffectsOperation operation;

    public AnimationInfo(SpecialEffectsOperation operation) {
        this.operation = operation;
    }
}
