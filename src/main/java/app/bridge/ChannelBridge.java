package app.bridge;

import flow.FlowTransformer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Merged holder of a source and a delegate (by kind): the RTSP DESCRIBE response (headers and
 * session description) and the basic message channel's incoming handler (delegate = the channel).
 */
public class ChannelBridge {
  public final Object source;
  public final Object delegate;

  public ChannelBridge(Object source, int kind, Object delegate) {
    this.source = source;
    this.delegate = delegate;
  }

  /** Runs the operator step: keeps the value in the ref when the filter accepts it. */
  public Object invokeSuspend(FlowTransformer transformer, Continuation continuation) {
    if (transformer.filter.test(transformer.value)) {
      transformer.holder.element = transformer.value;
    }
    return Unit.INSTANCE;
  }
}
