// Stand-in for media3's DefaultHttpDataSource.Factory.
package options;

import delegate.Delegate;

public class DelegateFactory {
  public final int kind;

  public DelegateFactory(int kind) {
    this.kind = kind;
  }

  public Delegate create() {
    return new Delegate() {
    };
  }
}
