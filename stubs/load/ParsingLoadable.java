// Stand-in for media3's ParsingLoadable: c type, d data spec holder, f result.
package load;

public class ParsingLoadable implements Loadable {
  public final int c;
  public final Spec d;
  public Object f;

  public ParsingLoadable(int type, Object uri, Object result) {
    this.c = type;
    this.d = new Spec(uri);
    this.f = result;
  }

  /** The StatsDataSource; d is its last opened uri. */
  public static class Spec {
    public final Object d;

    public Spec(Object uri) {
      this.d = uri;
    }
  }
}
