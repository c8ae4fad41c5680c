// Stand-in for webview_flutter_android's Pigeon enum ConsoleMessageLevel (its Dart raw values).
package app.bridge.dispatch;

public enum ConsoleMessageLevel {
  DEBUG(0), ERROR(1), LOG(2), TIP(3), WARNING(4), UNKNOWN(5);

  public static final Companion Companion = new Companion();
  public final int raw;

  ConsoleMessageLevel(int raw) {
    this.raw = raw;
  }

  /** The Kotlin enum's companion (ofRaw lives there). */
  public static final class Companion {
    private Companion() {
    }
  }
}
