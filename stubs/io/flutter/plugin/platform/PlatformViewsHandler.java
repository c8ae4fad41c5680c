// Stand-in for the handler Flutter's PlatformViewsController gives its channel: create, dispose, resize, offset, touch, direction, focus.
package io.flutter.plugin.platform;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import adapters.ResultAdapter;
import channels.PlatformViewParams;
import channels.PlatformViewSize;
import channels.TouchEventParams;
import io.flutter.view.TextureRegistry;

public class PlatformViewsHandler {
  private static final String TAG = "PlatformViewsController";
  public final PlatformViewsController controller;

  public PlatformViewsHandler(PlatformViewsController controller) {
    this.controller = controller;
  }

  /** Creates a view for a texture layer and answers its texture id. */
  public long createForTextureLayer(PlatformViewParams request) {
    PlatformViewsController.ensureValidRequest(controller, request);
    PlatformView platformView = controller.createPlatformView(request, true);
    View view = platformView.getView();
    // Flutter puts the view in a wrapper bound to the texture or falls back to a virtual display;
    // here it only gets layout params.
    view.setLayoutParams(new ViewGroup.LayoutParams(controller.toPhysicalPixels(request.logicalWidth),
        controller.toPhysicalPixels(request.logicalHeight)));
    controller.offsets.put(request.viewId, new double[] {request.logicalTop, request.logicalLeft});
    TextureRegistry.SurfaceProducer texture = controller.textureRegistry.createSurfaceProducer();
    controller.textures.put(request.viewId, texture);
    return texture.id;
  }

  /** Disposes a view; an unknown id is only logged. */
  public void dispose(int viewId) {
    PlatformView platformView = controller.views.remove(viewId);
    if (platformView == null) {
      Log.e(TAG, "Disposing unknown platform view with id: " + viewId);
      return;
    }
    controller.offsets.remove(viewId);
    TextureRegistry.SurfaceProducer texture = controller.textures.remove(viewId);
    if (texture != null) {
      texture.release();
    }
    platformView.dispose();
  }

  public void clearFocus(int viewId) {
    PlatformView platformView = controller.views.get(viewId);
    if (platformView == null) {
      Log.e(TAG, "Clearing focus on an unknown view with id: " + viewId);
      return;
    }
    platformView.getView().clearFocus();
  }

  public void setDirection(int viewId, int direction) {
    if (!PlatformViewsController.validDirection(direction)) {
      throw new IllegalStateException("Trying to set unknown direction value: " + direction + "(view id: " + viewId + ")");
    }
    PlatformView platformView = controller.views.get(viewId);
    if (platformView == null) {
      Log.e(TAG, "Setting direction to an unknown view with id: " + viewId);
      return;
    }
    platformView.getView().setLayoutDirection(direction);
  }

  public void offset(Integer viewId, Double top, Double left) {
    if (!controller.views.containsKey(viewId)) {
      Log.e(TAG, "Setting offset for unknown platform view with id: " + viewId);
      return;
    }
    controller.offsets.put(viewId, new double[] {top, left});
  }

  public void onTouch(TouchEventParams touch) {
    PlatformView platformView = controller.views.get(touch.viewId);
    if (platformView == null) {
      Log.e(TAG, "Sending touch to an unknown view with id: " + touch.viewId);
      return;
    }
    // Builds a single-pointer event at 0,0 from the times, action and meta state only, whereas
    // Flutter rebuilds every pointer's properties and coordinates.
    MotionEvent event = MotionEvent.obtain(touch.downTime.longValue(), touch.eventTime.longValue(), touch.action, 0f, 0f,
        touch.metaState);
    platformView.getView().dispatchTouchEvent(event);
    event.recycle();
  }

  /** Resizes a view to the new logical size and answers the size it got. */
  public void resize(PlatformViewSize request, ResultAdapter onComplete) {
    PlatformView platformView = controller.views.get(request.viewId);
    if (platformView == null) {
      Log.e(TAG, "Resizing unknown platform view with id: " + request.viewId);
      return;
    }
    View view = platformView.getView();
    int width = controller.toPhysicalPixels(request.newLogicalWidth);
    int height = controller.toPhysicalPixels(request.newLogicalHeight);
    view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    // Answers the requested size rounded and leaves the texture unresized, whereas Flutter resizes
    // the buffer and answers its size.
    onComplete.run((int) Math.round(request.newLogicalWidth), (int) Math.round(request.newLogicalHeight));
  }
}
