// Stand-in for media3's MimeTypes.
package media;

import java.util.Locale;

public final class MimeTypes {
  private MimeTypes() {
  }

  public static boolean isImage(String mimeType) {
    return mimeType != null && mimeType.startsWith("image/");
  }

  public static boolean isVideo(String mimeType) {
    return mimeType != null && mimeType.startsWith("video/");
  }

  public static String normalize(String mimeType) {
    // Only lowercases; media3 also rewrites alias types.
    return mimeType == null ? null : mimeType.toLowerCase(Locale.ROOT);
  }
}
