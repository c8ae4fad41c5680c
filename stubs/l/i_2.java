// Stand-in for appcompat's MenuBuilder (obfuscated name).
package l;

public class i_2 {
  /** getRootMenu. */
  public i_2 j() {
    return this;
  }

  /** close(boolean closeAllMenus). */
  public void c(boolean closeAllMenus) {
  }
}
