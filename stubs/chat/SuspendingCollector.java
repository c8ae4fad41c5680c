// Stand-in for the IM SDK Flutter plugin's collector of the SDK-initialised callbacks: runs each one, suspending while it suspends (emit holds the generated state machine).
package chat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingCollector implements FlowCollector<Object> {
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Object emit(Object value, Continuation completion) {
    ResultContinuation continuation;
    if (completion instanceof ResultContinuation
        && (((ResultContinuation) completion).label & Integer.MIN_VALUE) != 0) {
      continuation = (ResultContinuation) completion;
      continuation.label -= Integer.MIN_VALUE;
    } else {
      continuation = new ResultContinuation(this, completion);
    }
    switch (continuation.label) {
      case 0:
        ResultKt.throwOnFailure(continuation.result);
        continuation.label = 1;
        if (((Function1) value).invoke(continuation) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
          return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        break;
      case 1:
        ResultKt.throwOnFailure(continuation.result);
        break;
      default:
        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }
    return Unit.INSTANCE;
  }
}
