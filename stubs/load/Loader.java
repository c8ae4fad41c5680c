// Stand-in for media3's Loader: its DONT_RETRY action.
package load;

public final class Loader {
  public static final LoadErrorAction e = new load.LoadErrorAction(2);

  private Loader() {
  }
}
