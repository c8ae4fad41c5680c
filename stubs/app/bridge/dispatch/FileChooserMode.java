// Stand-in for webview_flutter_android's Pigeon enum FileChooserMode (its Dart raw values).
package app.bridge.dispatch;

public enum FileChooserMode {
  OPEN(0), OPEN_MULTIPLE(1), SAVE(2), UNKNOWN(3);

  public static final Companion Companion = new Companion();
  public final int raw;

  FileChooserMode(int raw) {
    this.raw = raw;
  }

  /** The Kotlin enum's companion (ofRaw lives there). */
  public static final class Companion {
    private Companion() {
    }
  }
}
