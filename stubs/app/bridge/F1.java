// Stand-in for Flutter's LocalizationChannel (obfuscated name): c is the localization plugin.
package app.bridge;

public class F1 {
  public Object c;

  public F1(Object plugin) {
    this.c = plugin;
  }
}
