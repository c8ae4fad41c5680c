// Stand-in for Xiaomi push's file helper: a path is safe when it does not climb out with "..".
package app.files;

public final class FileUtils {
  private FileUtils() {
  }

  public static boolean isSafePath(String path) {
    return path != null && !path.contains("../") && !path.contains("..\\");
  }
}
