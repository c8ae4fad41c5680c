// Stand-in for androidx.fragment's SpecialEffectsController.Operation: the fragment it moves; completes once
// all its effects are done.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class SpecialEffectsOperation {
    public final Fragment fragment;
    public final List<Object> effects = new ArrayList<>();
    public boolean completed;

    public SpecialEffectsOperation(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Drops the effect; the operation completes when none is left. */
    public final void completeEffect(Object effect) {
        if (effects.remove(effect) && effects.isEmpty()) {
            completed = true;
        }
    }
}
