// Stand-in for Flutter's PlatformViewsChannel.PlatformViewCreationRequest (mode 1 texture, 2 texture with hybrid fallback, 3 hybrid).
package channels;

import java.nio.ByteBuffer;

public class PlatformViewParams {
  public final int viewId;
  public final String viewType;
  public final double logicalTop;
  public final double logicalLeft;
  public final double logicalWidth;
  public final double logicalHeight;
  public final int direction;
  public final int displayMode;
  public final ByteBuffer params;

  public PlatformViewParams(int viewId, String viewType, double logicalTop, double logicalLeft, double logicalWidth,
      double logicalHeight, int direction, int displayMode, ByteBuffer params) {
    this.viewId = viewId;
    this.viewType = viewType;
    this.logicalTop = logicalTop;
    this.logicalLeft = logicalLeft;
    this.logicalWidth = logicalWidth;
    this.logicalHeight = logicalHeight;
    this.direction = direction;
    this.displayMode = displayMode;
    this.params = params;
  }
}
