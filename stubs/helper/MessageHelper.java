// Stand-in for the Meizu push SDK's MessageHelper: the process-wide handler table.
package helper;

import app.bridge.HandlerRegistry;

public final class MessageHelper {
  public static HandlerRegistry registry = new HandlerRegistry();

  private MessageHelper() {
  }
}
