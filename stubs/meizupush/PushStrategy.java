// Stand-in for the Meizu push SDK's BaseStrategy: one push manager command (register, subscribe, ...)
// whose concrete strategy says whether it may run, its request intents and its failure result.
package meizupush;

import android.content.Context;
import android.content.Intent;
import pushmodel.PushMessage;

public abstract class PushStrategy {
  public abstract boolean matchesCondition();

  public abstract PushMessage buildFailureResult();

  public abstract String encode(PushMessage result);

  public abstract String methodName();

  public abstract Intent[] buildRequestIntents(Context context);
}
