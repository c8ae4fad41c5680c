// Stand-in for Xiaomi push's IOUtils: closes a stream, ignoring failures.
package app.bridge;

import java.io.Closeable;

public final class IoUtils {
  private IoUtils() {
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Exception ignored) {
        // closing is best effort
      }
    }
  }
}
