// Stand-in for media3's Loader (obfuscated name): its DONT_RETRY action.
package w0;

public final class n_2 {
  public static final load.LoadErrorAction e = new load.LoadErrorAction(2);

  private n_2() {
  }
}
