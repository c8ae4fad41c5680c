// Stand-in for media3's RendererCapabilities (obfuscated name): f = create(format, adaptive,
// tunneling, hardware acceleration) packed into one int.
package c0;

public final class d {
  private d() {
  }

  public static int f(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAcceleration) {
    return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAcceleration;
  }
}
