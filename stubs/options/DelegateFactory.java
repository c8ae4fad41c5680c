// Stand-in for media3's DefaultHttpDataSource.Factory.
package options;

import delegate.Delegate;

public class DelegateFactory {
  public DelegateFactory(int kind) {
  }

  /**
   * Gives an anonymous Delegate with an empty body and ignores the constructor's kind, whereas
   * media3's factory creates a DefaultHttpDataSource.
   */
  public Delegate create() {
    return new Delegate() {
    };
  }
}
