// Stand-in for the IM SDK Flutter plugin's suspend task that makes one notification text (RevokeMsgTip).
package chat;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RevokeMsgTipTask implements Function2<CoroutineScope, Continuation<? super String>, Object> {
  private final String nick;
  private final IMMessage message;

  public RevokeMsgTipTask(NimSdkService owner, String nick, IMMessage message, Continuation<?> completion) {
    this.nick = nick;
    this.message = message;
  }

  @Override
  public Object invoke(CoroutineScope scope, Continuation<? super String> continuation) {
    return nick + " recalled a message";
  }
}
