// Stand-in for Flutter's PlatformViewsChannel.PlatformViewTouch: one touch event for a platform view.
package channels;

public class TouchEventParams {
  public final int viewId;
  public final Number downTime;
  public final Number eventTime;
  public final int action;
  public final int metaState;
  public TouchEventParams(int viewId, Number downTime, Number eventTime, int action, int pointerCount,
      Object rawPointerPropertiesList, Object rawPointerCoords, int metaState, int buttonState, float xPrecision,
      float yPrecision, int deviceId, int edgeFlags, int source, int flags, long motionEventId) {
    this.viewId = viewId;
    this.downTime = downTime;
    this.eventTime = eventTime;
    this.action = action;
    this.metaState = metaState;
  }
}
