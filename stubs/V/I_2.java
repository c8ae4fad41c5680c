// Stand-in for media3's MimeTypes (obfuscated name).
package V;

public final class I_2 {
  private I_2() {
  }

  /** isImage. */
  public static boolean i(String mimeType) {
    return mimeType != null && mimeType.startsWith("image/");
  }
}
