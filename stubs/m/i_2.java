// Stand-in for appcompat's ActionMenuPresenter (obfuscated name): its menu and callback.
package m;

public class i_2 {
  public l.i_2 c;
  public l.n_2 e;
}
