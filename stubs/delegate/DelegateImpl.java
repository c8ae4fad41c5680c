// Stand-in for media3's DefaultDataSource: file, asset and content URIs locally, the rest through the wrapped source.
package delegate;

import android.content.Context;

public class DelegateImpl implements Delegate {
  public final Context context;
  public final Delegate baseDataSource;

  public DelegateImpl(Context context, Delegate baseDataSource) {
    this.context = context;
    this.baseDataSource = baseDataSource;
  }
}
