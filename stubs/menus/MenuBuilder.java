// Stand-in for appcompat's MenuBuilder.
package menus;

public class MenuBuilder {
  public MenuBuilder getRootMenu() {
    return this;
  }

  public void close(boolean closeAllMenus) {
  }
}
