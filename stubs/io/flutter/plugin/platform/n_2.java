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

public class n_2 {
  private static final String TAG = "PlatformViewsController";
  public final o_2 a;

  public n_2(o_2 controller) {
    this.a = controller;
  }

  /** Creates a view for a texture layer and answers its texture id. */
  public long c(PlatformViewParams request) {
    o_2.a(a, request);
    PlatformView platformView = a.b(request, true);
    View view = platformView.getView();
    view.setLayoutParams(new ViewGroup.LayoutParams(a.toPhysicalPixels(request.logicalWidth),
        a.toPhysicalPixels(request.logicalHeight)));
    a.offsets.put(request.viewId, new double[] {request.logicalTop, request.logicalLeft});
    TextureRegistry.SurfaceProducer texture = a.textureRegistry.createSurfaceProducer();
    a.textures.put(request.viewId, texture);
    return texture.id;
  }

  /** Disposes a view; an unknown id is only logged. */
  public void d(int viewId) {
    PlatformView platformView = a.views.remove(viewId);
    if (platformView == null) {
      Log.e(TAG, "Disposing unknown platform view with id: " + viewId);
      return;
    }
    a.offsets.remove(viewId);
    TextureRegistry.SurfaceProducer texture = a.textures.remove(viewId);
    if (texture != null) {
      texture.release();
    }
    platformView.a();
  }

  public void b(int viewId) {
    PlatformView platformView = a.views.get(viewId);
    if (platformView == null) {
      Log.e(TAG, "Clearing focus on an unknown view with id: " + viewId);
      return;
    }
    platformView.getView().clearFocus();
  }

  public void j(int viewId, int direction) {
    if (!o_2.validDirection(direction)) {
      throw new IllegalStateException("Trying to set unknown direction value: " + direction + "(view id: " + viewId + ")");
    }
    PlatformView platformView = a.views.get(viewId);
    if (platformView == null) {
      Log.e(TAG, "Setting direction to an unknown view with id: " + viewId);
      return;
    }
    platformView.getView().setLayoutDirection(direction);
  }

  public void f(Integer viewId, Double top, Double left) {
    if (!a.views.containsKey(viewId)) {
      Log.e(TAG, "Setting offset for unknown platform view with id: " + viewId);
      return;
    }
    a.offsets.put(viewId, new double[] {top, left});
  }

  public void g(TouchEventParams touch) {
    PlatformView platformView = a.views.get(touch.viewId);
    if (platformView == null) {
      Log.e(TAG, "Sending touch to an unknown view with id: " + touch.viewId);
      return;
    }
    MotionEvent event = MotionEvent.obtain(touch.downTime.longValue(), touch.eventTime.longValue(), touch.action, 0f, 0f,
        touch.metaState);
    platformView.getView().dispatchTouchEvent(event);
    event.recycle();
  }

  /** Resizes a view to the new logical size and answers the size it got. */
  public void i(PlatformViewSize request, ResultAdapter onComplete) {
    PlatformView platformView = a.views.get(request.viewId);
    if (platformView == null) {
      Log.e(TAG, "Resizing unknown platform view with id: " + request.viewId);
      return;
    }
    View view = platformView.getView();
    int width = a.toPhysicalPixels(request.newLogicalWidth);
    int height = a.toPhysicalPixels(request.newLogicalHeight);
    view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    onComplete.run((int) Math.round(request.newLogicalWidth), (int) Math.round(request.newLogicalHeight));
  }
}
