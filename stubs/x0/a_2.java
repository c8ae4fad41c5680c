// Stand-in for media3's SntpClient (obfuscated name): b the lock, c whether the time is known.
package x0;

public final class a_2 {
  public static final Object b = new Object();
  public static boolean c;

  private a_2() {
  }
}
