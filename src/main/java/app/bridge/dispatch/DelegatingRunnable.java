package app.bridge.dispatch;

/**
 * Calls {@link ValueHolder#refresh()} on the captured owner; every
 * {@code caseIndex} does the same.
 */
public final class DelegatingRunnable implements Runnable {
  public final int caseIndex;
  public final ValueHolder owner;

  public DelegatingRunnable(ValueHolder owner, int caseIndex) {
    this.caseIndex = caseIndex;
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Every caseIndex, including out-of-range values, calls refresh() on owner, so the index
    // changes nothing.
    switch (caseIndex) {
      case 0:
        owner.refresh();
        break;
      case 1:
        owner.refresh();
        break;
      default:
        owner.refresh();
        break;
    }
  }
}
