// Stand-in for the IM SDK Flutter plugin's merged "SDK initialised" callbacks of its services (kind 14 the passthrough service, 17 the QChat observer).
package callback;

import android.util.Log;

import chatroom.BaseChatroom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SdkInitializedCallback implements Function1<Continuation<? super Unit>, Object> {
  public final Object owner;
  public final int kind;

  public SdkInitializedCallback(Object owner, Continuation<?> completion, int kind) {
    this.owner = owner;
    this.kind = kind;
  }

  @Override
  public Object invoke(Continuation<? super Unit> continuation) {
    Log.i(((BaseChatroom) owner).getServiceName(), "onInitialized");
    return Unit.INSTANCE;
  }
}
