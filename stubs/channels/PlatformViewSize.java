// Stand-in for Flutter's PlatformViewsChannel.PlatformViewResizeRequest: new logical size of a view.
package channels;

public class PlatformViewSize {
  public final int viewId;
  public final double newLogicalWidth;
  public final double newLogicalHeight;

  public PlatformViewSize(int viewId, Double newLogicalWidth, Double newLogicalHeight) {
    this.viewId = viewId;
    this.newLogicalWidth = newLogicalWidth;
    this.newLogicalHeight = newLogicalHeight;
  }
}
