// Stand-in for media3's RendererCapabilities: create(format, adaptive, tunneling, hardware
// acceleration) packed into one int.
package player;

public final class RendererCapabilities {
  private RendererCapabilities() {
  }

  public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAcceleration) {
    return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAcceleration;
  }
}
