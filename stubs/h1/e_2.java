// Stand-in for media3's Loader.LoadErrorAction (obfuscated name).
package h1;

public final class e_2 {
  public final int type;

  public e_2(int type) {
    this.type = type;
  }
}
