/*
 * Holds the state of a suspended emit call on its owner. Resuming stores the incoming result, sets
 * the sign bit of label and re-enters owner.emit with this same continuation.
 */
package chat;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * {@link SuspendingCollector} 挂起调用所使用的续体.
 */
public final class ResultContinuation extends ContinuationImpl {
    public ResultContinuation(final SuspendingCollector owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
    public final SuspendingCollector owner;
    public Object result;
    public int label;
}
