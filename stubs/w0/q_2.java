// Stand-in for media3's ParsingLoadable (obfuscated name): c type, d data spec holder, f result.
package w0;

public class q_2 implements k_2 {
  public final int c;
  public final Spec d;
  public Object f;

  public q_2(int type, Object uri, Object result) {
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
