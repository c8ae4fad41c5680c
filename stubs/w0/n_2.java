// Stand-in for media3's Loader (obfuscated name): its DONT_RETRY action.
package w0;

public final class n_2 {
  public static final h1.e_2 e = new h1.e_2(2);

  private n_2() {
  }
}
