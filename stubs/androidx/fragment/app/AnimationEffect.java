// Stand-in for androidx.fragment's AnimationEffect: the view animation of one operation.
package androidx.fragment.app;

public class AnimationEffect {
    public final AnimationInfo animationInfo;

    public AnimationEffect(AnimationInfo info) {
        this.animationInfo = info;
        info.operation.effects.add(this);
    }
}
