// Stand-in for webview_flutter_android's Pigeon enum SslErrorType (its Dart raw values).
package app.bridge.dispatch;

public enum SslErrorType {
  DATE_INVALID(0), EXPIRED(1), ID_MISMATCH(2), INVALID(3), NOT_YET_VALID(4), UNTRUSTED(5), UNKNOWN(6);

  public static final Companion Companion = new Companion();
  public final int raw;

  SslErrorType(int raw) {
    this.raw = raw;
  }

  /** The Kotlin enum's companion (ofRaw lives there). */
  public static final class Companion {
    private Companion() {
    }
  }
}
