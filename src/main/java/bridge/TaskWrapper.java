package bridge;

/** Merged wrapper of an object by kind: 13 the synchronous buffer queue of a MediaCodec, 17 a listener target's delegate. */
public class TaskWrapper implements mediacodec.BufferQueue {
  public final Object target;
  public final int kind;

  public TaskWrapper(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }
}
