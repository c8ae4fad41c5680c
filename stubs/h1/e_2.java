// Stand-in for media3's Loader.LoadErrorAction (obfuscated name).
package h1;

public final class e_2 {
  public e_2(int type) {
  }
}
