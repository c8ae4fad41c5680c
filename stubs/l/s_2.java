// Stand-in for appcompat's SubMenuBuilder (obfuscated name): field w is its parent menu.
package l;

public class s_2 extends i_2 {
  public final i_2 w;

  public s_2(i_2 parent) {
    this.w = parent;
  }
}
