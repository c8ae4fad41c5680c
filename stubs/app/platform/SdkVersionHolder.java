// Stand-in for Kotlin's platform-implementation SDK level holder: Build.VERSION.SDK_INT, or null off Android.
package app.platform;

public final class SdkVersionHolder {
  public static final Integer value = read();

  private SdkVersionHolder() {
  }

  private static Integer read() {
    try {
      return Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
    } catch (Throwable notAndroid) {
      return null;
    }
  }
}
