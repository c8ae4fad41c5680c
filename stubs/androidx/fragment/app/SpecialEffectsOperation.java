// Stand-in for androidx.fragment's SpecialEffectsController.Operation: completes once all its effects are done.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class SpecialEffectsOperation {
    public final List<Object> effects = new ArrayList<>();
    public boolean completed;

    /** completeEffect: drops the effect; the operation completes when none is left. */
    public final void c(Object effect) {
        if (effects.remove(effect) && effects.isEmpty()) {
            completed = true;
        }
    }
}
