// Stand-in for appcompat's SubMenuBuilder: parentMenu is the menu it opens from.
package menus;

public class SubMenuBuilder extends MenuBuilder {
  public final MenuBuilder parentMenu;

  public SubMenuBuilder(MenuBuilder parent) {
    this.parentMenu = parent;
  }
}
