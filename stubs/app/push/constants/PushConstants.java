// Stand-in for the Meizu push SDK's constants (the SDK version code).
package app.push.constants;

public final class PushConstants {
  public static int code = 1;

  private PushConstants() {
  }
}
