// Stand-in for webview_flutter_android's Pigeon enum OverScrollMode (its Dart raw values).
package app.bridge.dispatch;

public enum OverScrollMode {
  ALWAYS(0), IF_CONTENT_SCROLLS(1), NEVER(2), UNKNOWN(3);

  public static final Companion Companion = new Companion();
  public final int raw;

  OverScrollMode(int raw) {
    this.raw = raw;
  }

  /** The Kotlin enum's companion (ofRaw lives there). */
  public static final class Companion {
    private Companion() {
    }
  }
}
