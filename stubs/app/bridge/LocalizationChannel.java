// Stand-in for Flutter's LocalizationChannel: localizationPlugin is the localization plugin.
package app.bridge;

public class LocalizationChannel {
  public Object localizationPlugin;

  public LocalizationChannel(Object plugin) {
    this.localizationPlugin = plugin;
  }
}
