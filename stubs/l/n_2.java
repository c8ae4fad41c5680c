// Stand-in for appcompat's MenuPresenter.Callback (obfuscated name).
package l;

public interface n_2 {
  void a(i_2 menu, boolean allMenusAreClosing);

  boolean h(i_2 subMenu);
}
