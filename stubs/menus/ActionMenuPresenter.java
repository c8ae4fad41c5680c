// Stand-in for appcompat's ActionMenuPresenter: its menu and callback.
package menus;

public class ActionMenuPresenter {
  public MenuBuilder menu;
  public MenuPresenterCallback callback;
}
