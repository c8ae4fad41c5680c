// Stand-in for media3's SntpClient: b the lock, c whether the time is known.
package mediautil;

public final class SntpClient {
  public static final Object b = new Object();
  public static boolean c;

  private SntpClient() {
  }
}
