// Stand-in for media3's Loader.LoadErrorAction.
package load;

public final class LoadErrorAction {
  public LoadErrorAction(int type) {
  }
}
