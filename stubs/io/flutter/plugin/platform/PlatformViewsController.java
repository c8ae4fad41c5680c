// Stand-in for Flutter's PlatformViewsController: creates views from the registered factories and keeps them by id.
package io.flutter.plugin.platform;

import android.content.Context;
import android.os.Build;
import android.view.View;

import channels.PlatformViewParams;
import io.flutter.view.TextureRegistry;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {
  public final Context context;
  public final TextureRegistry textureRegistry;
  public final PlatformViewRegistry registry = new PlatformViewRegistry();
  public final Map<Integer, PlatformView> views = new HashMap<>();
  public final Map<Integer, TextureRegistry.SurfaceProducer> textures = new HashMap<>();
  public final Map<Integer, double[]> offsets = new HashMap<>();
  public boolean synchronizeToNativeViewHierarchy = true;

  public PlatformViewsController(Context context, TextureRegistry textureRegistry) {
    this.context = context;
    this.textureRegistry = textureRegistry;
  }

  /** Throws when the device's API level is below the one required. */
  public static void ensureValidAndroidVersion(int requiredApi) {
    if (Build.VERSION.SDK_INT < requiredApi) {
      throw new IllegalStateException("Trying to use platform views with API " + Build.VERSION.SDK_INT
          + ", required API level is: " + requiredApi);
    }
  }

  public static void ensureValidRequest(PlatformViewsController controller, PlatformViewParams request) {
    if (!validDirection(request.direction)) {
      throw new IllegalStateException("Trying to create a view with unknown direction value: " + request.direction
          + "(view id: " + request.viewId + ")");
    }
  }

  public static boolean validDirection(int direction) {
    return direction == View.LAYOUT_DIRECTION_LTR || direction == View.LAYOUT_DIRECTION_RTL;
  }

  public PlatformView createPlatformView(PlatformViewParams request, boolean wrapContext) {
    if (views.containsKey(request.viewId)) {
      throw new IllegalStateException("Trying to create an already created platform view, view id: " + request.viewId);
    }
    PlatformViewFactory factory = registry.getFactory(request.viewType);
    if (factory == null) {
      throw new IllegalStateException("Trying to create a platform view of unregistered type: " + request.viewType);
    }
    Object createParams = null;
    if (request.params != null) {
      request.params.rewind();
      createParams = factory.getCreateArgsCodec().decode(request.params);
    }
    // wrapContext is ignored here, whereas Flutter wraps the context in a MutableContextWrapper
    // when it is true.
    PlatformView platformView = factory.create(context, request.viewId, createParams);
    View embeddedView = platformView.getView();
    if (embeddedView == null) {
      throw new IllegalStateException("PlatformView#getView() returned null, but an Android view reference was expected.");
    }
    embeddedView.setLayoutDirection(request.direction);
    views.put(request.viewId, platformView);
    return platformView;
  }

  public int toPhysicalPixels(double logicalPixels) {
    return (int) Math.round(logicalPixels * context.getResources().getDisplayMetrics().density);
  }
}
