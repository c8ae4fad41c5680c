/*
 * Bundles many unrelated callbacks into one class: each constructor sets kind and a target object,
 * and each method casts target to the type it expects, so a method only works on an instance built
 * for its purpose. The kinds include a JSON configuration reader (6), a per-key cache of direct
 * ShortBuffers (12), a copied immutable list (14), a keyboard channel registrar (15) and a
 * platform-view method handler (16). onMethodCall falls back to a text-input handler for any kind
 * other than 16. That handler reaches a second ChannelHandler, stored in
 * service.textInputMethodHandler, whose target is the text input plugin. Its setClient,
 * setEditingState and updateEditableTransform methods change that plugin's state.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;
import android.view.inputmethod.InputMethodManager;

import com.google.common.collect.ImmutableList;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;
import com.xiaomi.push.service.XMPushService;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.push.util.PluginDispatcher;
import callback.CallbackConstants;
import chatroom.MethodResult;
import chatroom.ResultMessage;
import session.ChannelState;
import input.InputConfig;
import audio.AudioEventTask;
import audio.PlayerHolder;
import audio.PlayerHost;
import layout.LayoutManagerHelper;
import layout.LayoutParamsWithRect;
import layout.ViewCallback;
import window.WindowLayoutCallback;
import messages.MessageHandler;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import typing.ValueCallback;
import mediautil.Assertions;
import app.plugin.util.ResultCallback;
import util.DisplayUtils;
import channels.PlatformViewParams;
import channels.PlatformViewSize;
import channels.TouchEventParams;
import channels.TextInputClientState;
import channels.TextEditingState;
import messaging.BinaryMessenger;
import channel.MethodCall;
import messaging.MethodCallHandler;
import messaging.MethodChannel;
import messaging.CodecHolder;
import consumers.ProxyCallback;
import proxy.ProxyHandler;
import proxy.ListenerRegistration;
import adapters.ResultAdapter;
import wrappers.FlowAdapter;

/**
 * Implements every callback interface the program needs, so the same class can be handed to layout
 * helpers, window trackers, request callbacks, flows and method channels; which interface methods
 * work depends on what target holds.
 */
public final class ChannelHandler implements RequestCallback,
    ChannelHandlerBase,
    ChannelSupport,
    WindowLayoutCallback,
    MessageHandler,
    ViewCallback,
    MethodCallHandler,
    FlowCollector {
  /**
   * Volatile, so a handler written by one thread is visible to all others without locking.
   */
  public static volatile ChannelHandler instance;
  /**
   * Threshold for logAt: a message is written only when its level is at least this value. At the
   * default 0, every level from verbose up is logged.
   */
  public static int logLevel;
  // Selects which of the shared entry points' behaviours this instance provides.
  public final int kind;
  /**
   * Holds the per-kind object, such as a ClassLoader, a JSONObject, a LinkedHashMap or a plugin.
   * Methods cast it without checking, so calling a method meant for another kind throws
   * ClassCastException.
   */
  public Object target;

  /**
   * Sets only kind and leaves target null, so any method that casts target needs it assigned later
   * or must not be called.
   */
  public ChannelHandler(int kind, boolean flag) {
    this.kind = kind;
  }

  public ChannelHandler(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Kind 12 gets the LinkedHashMap that getShortBuffer caches buffers in. Every other kind gets a
   * counter starting at zero.
   */
  public ChannelHandler(int i) {
    this.kind = i;
    switch (i) {
      case 12:
        this.target = new LinkedHashMap();
        break;
      default:
        this.target = new AtomicInteger(0);
    }
  }

  /**
   * Kind 15 does nothing with target, which stays null. Its work is registering a keyboard method
   * handler on the "flutter/keyboard" channel, and that handler keeps a reference back to this
   * instance.
   */
  public ChannelHandler(BinaryMessenger messenger) {
    this.kind = 15;
    KeyboardMethodHandler handler = new KeyboardMethodHandler(this);
    new MethodChannel(messenger, "flutter/keyboard", CodecHolder.INSTANCE, null).setMethodCallHandler(handler);
  }

  @Override
  public int getViewStart(View view) {
    // Requires LayoutParamsWithRect layout params; any other params type throws
    // ClassCastException. The start edge is the view's left minus its decoration inset and its
    // left margin.
    ViewGroup.MarginLayoutParams layoutParams = (LayoutParamsWithRect) view.getLayoutParams();
    return view.getLeft() - ((LayoutParamsWithRect) view.getLayoutParams()).insets.left - layoutParams.leftMargin;
  }

  @Override
  public int getPaddingStart() {
    return ((LayoutManagerHelper) this.target).getPaddingLeft();
  }

  @Override
  public int getEndAfterPadding() {
    LayoutManagerHelper helper = (LayoutManagerHelper) this.target;
    // Gives the usable right edge: for example, a width of 1080 and right padding of 24 yield
    // 1056.
    return helper.width - helper.getPaddingRight();
  }

  @Override
  public View getChildAt(int index) {
    return ((LayoutManagerHelper) this.target).getChildAt(index);
  }

  @Override
  public int getViewEnd(View view) {
    ViewGroup.MarginLayoutParams layoutParams = (LayoutParamsWithRect) view.getLayoutParams();
    // Mirror of getViewStart: the right edge is pushed outward by the decoration inset and the
    // right margin.
    return view.getRight() + ((LayoutParamsWithRect) view.getLayoutParams()).insets.right + layoutParams.rightMargin;
  }

  /**
   * Target must be a ClassLoader. The listener is a dynamic proxy implementing the Consumer class
   * loaded through that loader, so it matches the Consumer type the tracker's own methods declare.
   * The returned registration keeps the remove method, the tracker and the proxy so the same
   * listener can be unregistered later.
   */
  public ListenerRegistration registerWindowLayoutListener(Object windowInfoTracker, ValueCallback valueCallback, Activity activity, ProxyCallback proxyCallback) {
    try {
      Object[] args = new Object[2];
      args[0] = activity;
      ProxyHandler proxyHandler = new ProxyHandler(valueCallback, proxyCallback);
      Class<?> consumerClass = this.getConsumerClass();
      // The proxy forwards each Consumer call to ProxyHandler, which holds the caller's
      // ValueCallback and ProxyCallback.
      Object listener = Proxy.newProxyInstance((ClassLoader) this.target, new Class[]{consumerClass}, proxyHandler);
      args[1] = listener;
      // The tracker is reached only by reflection. If the method is missing or the call fails, the
      // resulting exception lands in the catch below.
      windowInfoTracker.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, this.getConsumerClass())
          .invoke(windowInfoTracker, args);
      Method removeMethod = windowInfoTracker.getClass().getMethod("removeWindowLayoutInfoListener", this.getConsumerClass());
      return new ListenerRegistration(removeMethod, windowInfoTracker, listener);
    } catch (Throwable th) {
      // Reflection exceptions such as NoSuchMethodException or InvocationTargetException are
      // rethrown unchanged, without wrapping, even though they are checked.
      throw rethrow(th);
    }
  }

  @Override
  public void onException(Throwable th) {
    // A failure is reported with code -1 and the throwable's message, or a null message when no
    // throwable was given.
    ResultMessage resultMessage = new ResultMessage(-1, null, th != null ? th.getMessage() : null, null, 10);
    ((ResultCallback) this.target).onResult(resultMessage);
  }

  @Override
  public Object emit(Object flowValue, Continuation continuation) {
    // Each value is wrapped in a FlowAdapter before it goes to the downstream collector in target.
    Object collect = ((FlowCollector) this.target).emit(new FlowAdapter(flowValue, 1), continuation);
    // The suspension marker is passed back unchanged so the coroutine machinery resumes this call
    // later. Any other result means the downstream emit finished, and Unit is returned.
    if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return collect;
    }
    return Unit.INSTANCE;
  }

  @Override
  public void drain() {
    try {
      // Reports a loader failure first, through maybeThrowError. Only if the loader has none is
      // the stored channel error thrown.
      ChannelState channelState = (ChannelState) this.target;
      channelState.loader.maybeThrowError();
      RtspError rtspError = channelState.error;
      if (rtspError != null) {
        throw rtspError;
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Merges obj into jsonObject under the key str. Nested JSONObject values are merged key by key
   * into the object already stored at str, rather than replacing it. A null argument makes the
   * call a no-op.
   */
  public static void putConfigValue(String str, Object obj, JSONObject jsonObject) throws JSONException {
    Iterator<String> it;
    if (str == null || obj == null || jsonObject == null) {
      return;
    }
    if (obj instanceof JSONObject) {
      JSONObject nested = (JSONObject) obj;
      it = nested.keys();
      while (it.hasNext()) {
        String next = it.next();
        // getJSONObject throws JSONException when str is absent from jsonObject or is not an
        // object, so a nested value can only merge into an existing sub-object.
        putConfigValue(next, nested.get(next), jsonObject.getJSONObject(str));
      }
      return;
    }
    // Non-object values, including arrays, overwrite whatever was stored under str.
    jsonObject.put(str, obj);
  }

  /**
   * Kind 6: reads a JSON config from the stream and, if an entry in appInfos matches packageName,
   * folds that entry into the config. The result is kept in target for getConfigString.
   */
  public ChannelHandler(InputStream inputStream, String packageName) {
    this.kind = 6;
    String readError;
    JSONObject config = null;
    try {
      // A null stream, an unreadable stream or invalid JSON all leave config null. The null check
      // below then turns it into an empty object.
      if (inputStream != null) {
        try {
          config = new JSONObject(DisplayUtils.readString(inputStream));
        } catch (IOException e) {
          readError = "IOException when reading the 'Config' from InputStream.";
          Log.e("InputStreamReader", readError);
        } catch (JSONException e) {
          readError = "JSONException when reading the 'Config' from InputStream.";
          Log.e("InputStreamReader", readError);
        }
      }
      if (config == null) {
        config = new JSONObject();
      }
      this.target = config;
      // With an empty or appInfos-less config this throws JSONException, which the outer catch
      // logs. Target is already assigned, so lookups still work and return their defaults.
      JSONArray appInfos = config.getJSONArray("appInfos");
      JSONObject appInfo = null;
      int i = 0;
      while (true) {
        if (i >= appInfos.length()) {
          break;
        }
        JSONObject candidate = appInfos.getJSONObject(i);
        // The first entry whose package_name equals packageName wins. An entry without
        // package_name throws JSONException and stops the whole merge.
        if (candidate.getString("package_name").equals(packageName)) {
          appInfo = candidate;
          break;
        }
        i++;
      }
      if (appInfo != null) {
        // The version is read through getConfigString, so a missing value gives "" and the parse
        // below falls back to 0.0.
        String versionString = this.getConfigString("/configuration_version", "");
        BigDecimal version = new BigDecimal("0.0");
        try {
          version = BigDecimal.valueOf(Double.parseDouble(versionString));
        } catch (NumberFormatException e) {
          Log.d("InputStreamReader", "configuration_version to double error");
        }
        // Only an exact 2.0 copies app_id into the client object, and that object must already
        // exist. A version of 3.0 or more merges every field of the entry except package_name.
        // Anything else, such as 2.5, 1.0 or an unparsable value, leaves the config unchanged.
        if (version.compareTo(new BigDecimal("2.0")) == 0) {
          config.getJSONObject("client").put("app_id", appInfo.getString("app_id"));
        } else if (version.compareTo(new BigDecimal("3.0")) >= 0) {

          Iterator<String> keys = appInfo.keys();

          while (keys.hasNext()) {
            String key = keys.next();
            if (!"package_name".equals(key)) {
              // For example, an appInfo of {"package_name":"p","client":{"app_id":"x"}} with
              // version 3.0 sets config.client.app_id to "x" and keeps the other client keys.
              putConfigValue(key, appInfo.get(key), config);
            }
          }
        }
      }
    } catch (JSONException e) {
      Log.d("InputStreamReader", "JSONException when reading the 'appInfos' from InputStream.");
    }
  }

  /**
   * Paths are slash-separated and start with "/": for "/client/app_id" the split gives ["",
   * "client", "app_id"], so the loop starts at index 1, descends into client and returns app_id's
   * value as a string.
   */
  @Override
  public String getConfigString(String str, String str2) {
    // String.split drops trailing empty pieces, so a trailing slash would otherwise be read as a
    // request for the parent key. This check returns the default instead.
    if (str.endsWith("/")) {
      return str2;
    }
    // A path with no slash, or the empty string, splits to a single element, so the loop returns
    // the default at once.
    String[] parts = str.split("/");
    try {
      JSONObject jsonObject = (JSONObject) this.target;
      int i = 1;
      while (true) {
        if (i >= parts.length) {
          return str2;
        }
        if (i == parts.length - 1) {
          return jsonObject.get(parts[i]).toString();
        }
        jsonObject = jsonObject.getJSONObject(parts[i]);
        i++;
      }
    } catch (JSONException e) {
      // A missing key, or a middle segment that is not an object, lands here: a warning is logged
      // and str2 is returned.
      Log.w("InputStreamReader", "JSONException when reading 'path': " + str);
    }

    return str2;
  }

  @Override
  public String toString() {
    switch (this.kind) {
      case 6:
        // Prints only the hash of the config text, so the configuration values themselves never
        // appear in logs.
        return "InputStreamReader{config=" + ((JSONObject) this.target).toString().hashCode() + "}";
      default:
        return super.toString();
    }
  }

  @Override
  public void onFailed(int i) {
    ResultMessage resultMessage = new ResultMessage(i, null, null, null, 14);
    ((ResultCallback) this.target).onResult(resultMessage);
  }

  public ChannelHandler(ImmutableList list) {
    this.kind = 14;
    // Stores a copy of the list, so later changes by the caller cannot reach this instance.
    this.target = ImmutableList.copyOf(list);
  }

  public void logVerbose(String str) {
    // Level 0 is the lowest, so verbose messages appear only while logLevel is 0 or less.
    logAt(0, null, str);
  }

  public void logInfo(String str) {
    logAt(1, null, str);
  }

  /**
   * Target must be a Context. Nothing is scheduled unless pushConfig.O(1, true) returns true.
   */
  public void scheduleUpload(com.xiaomi.push.service.G_2 pushConfig, PingScheduler scheduler, boolean periodic) {
    if (pushConfig.O(1, true)) {
      JobParams params = new JobParams();
      Object obj = this.target;
      params.context = (Context) obj;
      // Mode 0 is Context.MODE_PRIVATE, so the preferences file is readable only by this app.
      params.preferences = ((Context) obj).getSharedPreferences("mipush_extra", 0);
      params.pushConfig = com.xiaomi.push.service.G_2.K((Context) obj);
      if (periodic) {
        // The interval is at least 60: if J(2, 86400) returns 30, the job is scheduled with 60.
        scheduler.schedulePeriodic(params, Math.max(60, pushConfig.J(2, 86400)), 0);
      } else {
        scheduler.scheduleOnce(params, 0);
      }
    }
  }

  /**
   * Needs the kind 12 map as target. A cached buffer is reused when its capacity is enough. For
   * example, a cached capacity of 1024 serves a request for 512 with its limit set to 512, while a
   * request for 2048 allocates a new 4096-byte direct buffer that replaces the old one under the
   * key.
   */
  public ShortBuffer getShortBuffer(int size, String key) {
    LinkedHashMap buffers = (LinkedHashMap) this.target;
    ShortBuffer buffer = (ShortBuffer) buffers.get(key);
    if (buffer == null || buffer.capacity() < size) {
      // Two bytes per short. Native byte order lets native code read the buffer without swapping
      // bytes.
      buffer = ByteBuffer.allocateDirect(size * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
    }
    // Resets position to zero before the limit is set, so callers always get a buffer positioned
    // at the start with exactly size shorts available.
    buffer.clear();
    buffer.limit(size);
    buffers.put(key, buffer);
    return buffer;
  }

  @Override
  public void onSuccess(Object param) {
    PassthroughProxyData passthroughProxyData = (PassthroughProxyData) param;
    // A successful request is delivered with code 0 and the received proxy data.
    ResultMessage resultMessage = new ResultMessage(0, passthroughProxyData, null, CallbackConstants.DEFAULT, 4);
    ((ResultCallback) this.target).onResult(resultMessage);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodResult result) {
    switch (this.kind) {
      case 16: {
        PluginDispatcher dispatcher = (PluginDispatcher) this.target;
        // While no delegate is set, calls return without replying, so the caller's result is never
        // completed.
        if (dispatcher.delegate == null) {
          return;
        }
        String method = call.method;
        Object arguments = call.arguments;
        switch (method) {
          // In each branch, an IllegalStateException from the delegate becomes an error reply
          // carrying the stack trace. Other exceptions, such as ClassCastException from wrongly
          // typed arguments, propagate to the caller.
          case "clearFocus":
            try {
              ((io.flutter.plugin.platform.PlatformViewsHandler) dispatcher.delegate).clearFocus(((Integer) arguments).intValue());
              result.success(null);
            } catch (IllegalStateException e) {
              String stackTraceString = Log.getStackTraceString(e);
              result.error("error", stackTraceString, null);
            }
            break;
          case "dispose":
            int disposeId = ((Integer) ((Map) arguments).get("id")).intValue();
            try {
              ((io.flutter.plugin.platform.PlatformViewsHandler) dispatcher.delegate).dispose(disposeId);
              result.success(null);
            } catch (IllegalStateException e) {
              String stackTraceString = Log.getStackTraceString(e);
              result.error("error", stackTraceString, null);
            }
            break;
          case "setDirection":
            Map directionArgs = (Map) arguments;
            int directionId = ((Integer) directionArgs.get("id")).intValue();
            int direction = ((Integer) directionArgs.get("direction")).intValue();
            try {
              ((io.flutter.plugin.platform.PlatformViewsHandler) dispatcher.delegate).setDirection(directionId, direction);
              result.success(null);
            } catch (IllegalStateException e) {
              String stackTraceString = Log.getStackTraceString(e);
              result.error("error", stackTraceString, null);
            }
            break;
          case "touch":
            List list = (List) arguments;
            // Arguments are positional, indexes 0 to 15. Indexes 9 and 10 arrive as doubles and
            // are narrowed to float, and index 15 may be any Number and is read as a long.
            TouchEventParams touchEventParams = new TouchEventParams(((Integer) list.get(0)).intValue(), (Number) list.get(1), (Number) list.get(2), ((Integer) list.get(3)).intValue(), ((Integer) list.get(4)).intValue(), list.get(5), list.get(6), ((Integer) list.get(7)).intValue(), ((Integer) list.get(8)).intValue(), (float) ((Double) list.get(9)).doubleValue(), (float) ((Double) list.get(10)).doubleValue(), ((Integer) list.get(11)).intValue(), ((Integer) list.get(12)).intValue(), ((Integer) list.get(13)).intValue(), ((Integer) list.get(14)).intValue(), ((Number) list.get(15)).longValue());
            try {
              ((io.flutter.plugin.platform.PlatformViewsHandler) dispatcher.delegate).onTouch(touchEventParams);
              result.success(null);
            } catch (IllegalStateException e) {
              String stackTraceString = Log.getStackTraceString(e);
              result.error("error", stackTraceString, null);
            }
            break;
          case "synchronizeToNativeViewHierarchy":
            // Stores the flag on the controller directly; nothing else is re-laid out here.
            boolean synchronize = ((Boolean) arguments).booleanValue();
            try {
              ((io.flutter.plugin.platform.PlatformViewsHandler) dispatcher.delegate).controller.synchronizeToNativeViewHierarchy = synchronize;
              result.success(null);
            } catch (IllegalStateException e) {
              String stackTraceString = Log.getStackTraceString(e);
              result.error("error", stackTraceString, null);
            }
            break;
          case "resize":
            Map resizeArgs = (Map) arguments;
            // Replies through ResultAdapter once the delegate finishes resizing, not with an
            // immediate success.
            PlatformViewSize platformViewSize = new PlatformViewSize(((Integer) resizeArgs.get("id")).intValue(), (Double) resizeArgs.get("width"), (Double) resizeArgs.get("height"));
            try {
              ((io.flutter.plugin.platform.PlatformViewsHandler) dispatcher.delegate).resize(platformViewSize, new ResultAdapter(result));
            } catch (IllegalStateException e) {
              String stackTraceString = Log.getStackTraceString(e);
              result.error("error", stackTraceString, null);
            }
            break;
          case "offset":
            Map offsetArgs = (Map) arguments;
            try {
              ((io.flutter.plugin.platform.PlatformViewsHandler) dispatcher.delegate).offset((Integer) offsetArgs.get("id"), (Double) offsetArgs.get("top"), (Double) offsetArgs.get("left"));
              result.success(null);
            } catch (IllegalStateException e) {
              String stackTraceString = Log.getStackTraceString(e);
              result.error("error", stackTraceString, null);
            }
            break;
          case "create":
            Map createArgs = (Map) arguments;
            // A missing hybrid or hybridFallback key counts as false. A missing params key gives
            // null creation params.
            boolean hybrid = createArgs.containsKey("hybrid") && ((Boolean) createArgs.get("hybrid")).booleanValue();
            ByteBuffer creationParams = createArgs.containsKey("params") ? ByteBuffer.wrap((byte[]) createArgs.get("params")) : null;
            try {
              if (hybrid) {
                // Hybrid views are created with zero position and size and display mode 3. The
                // geometry is ignored here and the reply carries no texture id.
                PlatformViewParams hybridParams = new PlatformViewParams(((Integer) createArgs.get("id")).intValue(), (String) createArgs.get("viewType"), 0.0, 0.0, 0.0, 0.0, ((Integer) createArgs.get("direction")).intValue(), 3, creationParams);
                io.flutter.plugin.platform.PlatformViewsController platformViews = ((io.flutter.plugin.platform.PlatformViewsHandler) dispatcher.delegate).controller;
                io.flutter.plugin.platform.PlatformViewsController.ensureValidAndroidVersion(Build.VERSION_CODES.KITKAT);
                io.flutter.plugin.platform.PlatformViewsController.ensureValidRequest(platformViews, hybridParams);
                platformViews.createPlatformView(hybridParams, false);
                io.flutter.plugin.platform.PlatformViewsController.ensureValidAndroidVersion(Build.VERSION_CODES.KITKAT);
                result.success(null);
              } else {
                boolean hybridFallback = createArgs.containsKey("hybridFallback") && ((Boolean) createArgs.get("hybridFallback")).booleanValue();
                // Non-hybrid views use mode 2 when fallback is allowed and mode 1 otherwise. A
                // missing top or left defaults to 0.0, while width and height must be present.
                PlatformViewParams platformViewParams = new PlatformViewParams(((Integer) createArgs.get("id")).intValue(), (String) createArgs.get("viewType"), createArgs.containsKey("top") ? ((Double) createArgs.get("top")).doubleValue() : 0.0, createArgs.containsKey("left") ? ((Double) createArgs.get("left")).doubleValue() : 0.0, (Double) createArgs.get("width"), (Double) createArgs.get("height"), ((Integer) createArgs.get("direction")).intValue(), hybridFallback ? 2 : 1, creationParams);
                long textureId = ((io.flutter.plugin.platform.PlatformViewsHandler) dispatcher.delegate).createForTextureLayer(platformViewParams);
                // A texture id of -2 means the delegate fell back to hybrid mode. That is answered
                // with null when fallback was requested. Otherwise an AssertionError is thrown,
                // which the IllegalStateException catch does not handle.
                if (textureId == -2) {
                  if (!hybridFallback) {
                    throw new AssertionError("Platform view attempted to fall back to hybrid mode when not requested.");
                  }
                  result.success(null);
                  return;
                } else {
                  result.success(Long.valueOf(textureId));
                }
              }
            } catch (IllegalStateException e) {
              String stackTraceString = Log.getStackTraceString(e);
              result.error("error", stackTraceString, null);
            }
            break;
          default:
            result.notImplemented();
            break;
        }
        break;
      }
      default: {
        // Any kind other than 16 treats target as the text input channel, whose
        // textInputMethodHandler is a ChannelHandler wrapping the text input plugin.
        channels.TextInputChannel service = (channels.TextInputChannel) this.target;
        // Calls that arrive while textInputMethodHandler is null return without any reply.
        if (service.textInputMethodHandler == null) {
          return;
        }
        String method = call.method;
        Object arguments = call.arguments;

        switch (method) {
          case "TextInput.setPlatformViewClient":
            try {
              JSONObject clientArgs = (JSONObject) arguments;
              int platformViewId = clientArgs.getInt("platformViewId");
              boolean usesVirtualDisplay = clientArgs.optBoolean("usesVirtualDisplay", false);
              io.flutter.plugin.editing.TextInputPlugin clientPlugin = (io.flutter.plugin.editing.TextInputPlugin) ((ChannelHandler) service.textInputMethodHandler).target;

              // A virtual-display client takes focus and restarts input right away, so
              // restartInputPending is cleared. Otherwise the target becomes config type 4 and the
              // cached input connection is dropped.
              if (usesVirtualDisplay) {
                View clientView = clientPlugin.view;
                clientView.requestFocus();
                clientPlugin.inputTarget = new InputConfig(3, platformViewId, 6);
                clientPlugin.inputMethodManager.restartInput(clientView);
                clientPlugin.restartInputPending = false;
              } else {
                clientPlugin.inputTarget = new InputConfig(4, platformViewId, 6);
                clientPlugin.lastInputConnection = null;
              }
              result.success(null);
            } catch (JSONException e) {
              String message = e.getMessage();
              result.error("error", message, null);
            }
            break;
          case "TextInput.setEditingState":
            try {
              JSONObject stateArgs = (JSONObject) arguments;
              ((ChannelHandler) service.textInputMethodHandler).setEditingState(TextEditingState.fromJson(stateArgs));
              result.success(null);
            } catch (JSONException e) {
              String message = e.getMessage();
              result.error("error", message, null);
            }
            break;
          // Arguments form an array of the client id and its configuration. A parse error in
          // either is sent back as an error reply.
          case "TextInput.setClient":
            try {
              JSONArray setClientArgs = (JSONArray) arguments;
              int clientId = setClientArgs.getInt(0);
              JSONObject clientConfig = setClientArgs.getJSONObject(1);
              ((ChannelHandler) service.textInputMethodHandler).setClient(clientId, TextInputClientState.fromJson(clientConfig));
              result.success(null);
            } catch (JSONException | NoSuchFieldException e) {
              String message = e.getMessage();
              result.error("error", message, null);
            }
            break;
          case "TextInput.hide":
            io.flutter.plugin.editing.TextInputPlugin hidePlugin = (io.flutter.plugin.editing.TextInputPlugin) ((ChannelHandler) service.textInputMethodHandler).target;

            // For config type 4 only notifyViewExited runs; the soft keyboard is not asked to hide.
            if (hidePlugin.inputTarget.type == 4) {
              hidePlugin.notifyViewExited();
            } else {
              hidePlugin.notifyViewExited();
              IBinder windowToken = hidePlugin.view.getApplicationWindowToken();
              hidePlugin.inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
            result.success(null);
            break;
          case "TextInput.show":
            io.flutter.plugin.editing.TextInputPlugin showPlugin = (io.flutter.plugin.editing.TextInputPlugin) ((ChannelHandler) service.textInputMethodHandler).target;
            View showView = showPlugin.view;
            TextInputClientState showState = showPlugin.configuration;
            InputMethodManager inputMethodManager = showPlugin.inputMethodManager;
            // An input type of 11 is handled like a hide: the view is exited and the soft keyboard
            // is dismissed instead of shown.
            if (showState != null && showState.inputType.type == 11) {
              showPlugin.notifyViewExited();
              inputMethodManager.hideSoftInputFromWindow(showView.getApplicationWindowToken(), 0);
            } else {
              showView.requestFocus();
              inputMethodManager.showSoftInput(showView, 0);
            }
            result.success(null);
            break;
          case "TextInput.sendAppPrivateCommand":
            try {
              JSONObject commandArgs = (JSONObject) arguments;
              String action = commandArgs.getString("action");
              String data = commandArgs.getString("data");
              Bundle bundle = null;
              // An empty data string sends the command with a null bundle. getString throws
              // JSONException when either key is missing.
              if (data != null && !data.isEmpty()) {
                bundle = new Bundle();
                bundle.putString("data", data);
              }
              io.flutter.plugin.editing.TextInputPlugin commandPlugin = (io.flutter.plugin.editing.TextInputPlugin) ((ChannelHandler) service.textInputMethodHandler).target;
              commandPlugin.inputMethodManager.sendAppPrivateCommand(commandPlugin.view, action, bundle);
              result.success(null);
            } catch (JSONException e) {
              String message = e.getMessage();
              result.error("error", message, null);
            }
            break;
          case "TextInput.setEditableSizeAndTransform":
            try {
              JSONObject transformArgs = (JSONObject) arguments;
              double width = transformArgs.getDouble("width");
              double height = transformArgs.getDouble("height");
              JSONArray transformArray = transformArgs.getJSONArray("transform");
              // The transform must hold at least 16 numbers; a shorter array throws JSONException,
              // and an error is sent back.
              double[] transform = new double[16];
              for (int i = 0; i < 16; ++i) {
                transform[i] = transformArray.getDouble(i);
              }
              ((ChannelHandler) service.textInputMethodHandler).updateEditableTransform(width, height, transform);
              result.success(null);
            } catch (JSONException e) {
              String message = e.getMessage();
              result.error("error", message, null);
            }
            break;
          case "TextInput.finishAutofillContext":
            ChannelHandler autofillHandler = (ChannelHandler) service.textInputMethodHandler;
            boolean shouldSave = ((Boolean) arguments).booleanValue();
            AutofillManager finishAutofillManager = ((io.flutter.plugin.editing.TextInputPlugin) autofillHandler.target).autofillManager;

            // Without an autofill manager the call still replies with success, so the caller
            // cannot tell that nothing was committed or cancelled.
            if (finishAutofillManager != null) {
              if (shouldSave) {
                finishAutofillManager.commit();
              } else {
                finishAutofillManager.cancel();
              }
            }
            result.success(null);
            break;
          case "TextInput.clearClient":
            io.flutter.plugin.editing.TextInputPlugin clearPlugin = (io.flutter.plugin.editing.TextInputPlugin) ((ChannelHandler) service.textInputMethodHandler).target;

            // A type 3 target, the virtual-display platform view, keeps its client state. Every
            // other target is detached and reset to type 1 with id 0.
            if (clearPlugin.inputTarget.type == 3) {
            } else {
              clearPlugin.editingState.removeEditingStateListener(clearPlugin);
              clearPlugin.notifyViewExited();
              clearPlugin.configuration = null;
              clearPlugin.autofillConfiguration = null;
              clearPlugin.inputTarget = new InputConfig(1, 0, 6);
              clearPlugin.lastClientRect = null;
            }
            result.success(null);
            break;
          case "TextInput.requestAutofill":
            io.flutter.plugin.editing.TextInputPlugin autofillPlugin = (io.flutter.plugin.editing.TextInputPlugin) ((ChannelHandler) service.textInputMethodHandler).target;
            AutofillManager autofillManager = autofillPlugin.autofillManager;

            // Nothing is requested unless both an autofill manager and an autofill configuration
            // exist. The reply is success either way.
            if (autofillManager != null && autofillPlugin.autofillConfiguration != null) {
              // The view id is the hash of the client's autofill key, the same id setClient used
              // when registering the entry.
              String autofillId = (String) autofillPlugin.configuration.autofill.key;
              int[] location = new int[2];
              View autofillView = autofillPlugin.view;
              autofillView.getLocationOnScreen(location);
              // lastClientRect is in view coordinates; the offset by the view's screen position
              // converts it to screen coordinates for the autofill manager.
              Rect rect = new Rect(autofillPlugin.lastClientRect);
              rect.offset(location[0], location[1]);
              autofillManager.notifyViewEntered(autofillView, autofillId.hashCode(), rect);
            }
            result.success(null);
            break;
          default:
            result.notImplemented();
            break;
        }
        break;
      }
    }
  }

  public Class getConsumerClass() throws ClassNotFoundException {
    // Loaded through the stored loader, so each call gets the Consumer class as seen by that
    // loader.
    return ((ClassLoader) this.target).loadClass("java.util.function.Consumer");
  }

  @Override
  public void onReceive(PacketEvent event) {
    // Target must be the push service. Nothing is scheduled while NetworkCheck reports no network.
    XMPushService xmPushService = (XMPushService) this.target;

    if (event != null) {
      PacketHeader packet = event.packet;
      // A PING on channel 0 schedules the stats task with mode 2. A null event or any other packet
      // takes the general path and uses mode 0.
      if (packet.channelId == 0 && "PING".equals(packet.command)) {
        if (!NetworkCheck.isAvailable(xmPushService)) {
          return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        boolean active = ProcessCheck.isActive(xmPushService);
        PowerStatsTask pingTask = new PowerStatsTask(xmPushService, currentTimeMillis, active, 2);
        PingScheduler.getInstance(xmPushService).schedule(pingTask, 0);
        return;
      }
    }
    if (NetworkCheck.isAvailable(xmPushService)) {
      long currentTimeMillis = System.currentTimeMillis();
      boolean active = ProcessCheck.isActive(xmPushService);
      PowerStatsTask pingTask = new PowerStatsTask(xmPushService, currentTimeMillis, active, 0);
      PingScheduler.getInstance(xmPushService).schedule(pingTask, 0);
    }
  }

  public void logAt(int i, Exception exc, String str) {
    if (logLevel <= i) {
      // Target is the log tag. Level 0 is verbose, 1 info, 2 warn and 3 error; any other level
      // passes the threshold but writes nothing.
      String tag = (String) this.target;
      if (i == 0) {
        Log.v(tag, str, exc);
      } else if (i == 1) {
        Log.i(tag, str, exc);
      } else if (i == 2) {
        Log.w(tag, str, exc);
      } else if (i != 3) {
      } else {
        Log.e(tag, str, exc);
      }
    }
  }

  /**
   * Order matters. notifyViewExited runs and the old h drops the plugin before h is replaced, and the new h adds it
   * only after every field is set. Autofill entries are keyed by the hashCode of the autofill key,
   * the same id that requestAutofill reports. Without fields, the client registers under its own
   * key.
   */
  public void setClient(int i, TextInputClientState clientState) {
    io.flutter.plugin.editing.TextInputPlugin plugin = (io.flutter.plugin.editing.TextInputPlugin) this.target;

    plugin.notifyViewExited();
    plugin.configuration = clientState;
    plugin.inputTarget = new InputConfig(2, i, 6);
    plugin.editingState.removeEditingStateListener(plugin);
    channels.TextInputAutofill autofill = clientState.autofill;
    // The new editing state starts from the autofill value when there is one, otherwise from null.
    // The old state lost its listener just above, so it stops reporting to the plugin.
    io.flutter.plugin.editing.ListenableEditingState editingState = new io.flutter.plugin.editing.ListenableEditingState(autofill != null ? (TextEditingState) autofill.value : null, plugin.view);
    plugin.editingState = editingState;
    if (autofill == null) {
      plugin.autofillConfiguration = null;
    } else {
      plugin.autofillConfiguration = new SparseArray();
      TextInputClientState[] fields = clientState.fields;
      if (fields == null) {
        plugin.autofillConfiguration.put(((String) autofill.key).hashCode(), clientState);
      } else {
        for (TextInputClientState field : fields) {
          channels.TextInputAutofill fieldAutofill = field.autofill;
          if (fieldAutofill != null) {
            String fieldKey = (String) fieldAutofill.key;
            plugin.autofillConfiguration.put(fieldKey.hashCode(), field);
            // Each field's current text is pushed to the autofill manager under the same hash id,
            // so saved suggestions line up with the registered entries.
            plugin.autofillManager.notifyValueChanged(plugin.view, fieldKey.hashCode(), AutofillValue.forText(((TextEditingState) fieldAutofill.value).text));
          }
        }
      }
    }
    // Forces the next setEditingState to restart input for the new client, whatever the composing
    // regions are.
    plugin.restartInputPending = true;
    if (plugin.inputTarget.type == 3) {
      plugin.inputConnectionLocked = false;
    }
    plugin.lastClientRect = null;
    plugin.editingState.addEditingStateListener(plugin);
  }

  public void onAudioSinkError(Exception exc) {
    Assertions.logError("MediaCodecAudioRenderer", "Audio sink error", exc);

    PlayerHolder playerHolder = ((PlayerHost) this.target).eventDispatcher;
    Handler handler = playerHolder.handler;
    if (handler != null) {
      handler.post(new AudioEventTask(playerHolder, exc, 4));
    }
  }

  public void setEditingState(TextEditingState state) {
    io.flutter.plugin.editing.TextInputPlugin plugin = (io.flutter.plugin.editing.TextInputPlugin) this.target;

    View view = plugin.view;
    // When a restart is not already pending, one is needed only if the previous composing region
    // was valid (start at least 0, end past start) and the new region differs. For example, a
    // previous region of 0 to 5 over "hello" and a new region of 0 to 5 over "hello world" match,
    // so no restart; a new region of 0 to 3 differs in length and forces a restart.
    if (!plugin.restartInputPending) {
      TextEditingState previous = plugin.lastKnownFrameworkState;
      if (previous != null) {
        int start = previous.regionStart;
        if (start >= 0) {
          int end = previous.regionEnd;
          if (end > start) {
            int length = end - start;
            int newStart = state.regionStart;
            boolean changed = true;
            // Regions of equal length only count as changed when a character differs.
            if (length == state.regionEnd - newStart) {
              int i = 0;
              while (true) {
                if (i >= length) {
                  changed = false;
                  break;
                }
                if (previous.text.charAt(i + start) != state.text.charAt(i + newStart)) {
                  break;
                }
                i++;
              }
            }
            plugin.restartInputPending = changed;
          }
        }
      }
    }
    // Recorded before the editing state is updated, so the next call compares against this state.
    plugin.lastKnownFrameworkState = state;
    plugin.editingState.setEditingState(state);
    // The flag is cleared after the restart, so one pending request restarts input once.
    if (plugin.restartInputPending) {
      plugin.inputMethodManager.restartInput(view);
      plugin.restartInputPending = false;
    }
  }

  public void updateEditableTransform(double width, double height, double[] transform) {
    io.flutter.plugin.editing.TextInputPlugin plugin = (io.flutter.plugin.editing.TextInputPlugin) this.target;

    double[] bounds = new double[4];
    // Index 12 and 13 hold the x and y translation and index 15 the w term. The matrix counts as
    // affine when indexes 3 and 7 are zero and 15 is one.
    boolean affine = transform[3] == 0.0 && transform[7] == 0.0 && transform[15] == 1.0;
    // Seeds the bounds with the transformed origin corner, divided by w. The layout is min x, max
    // x, min y, max y, matching the Rect built at the end.
    bounds[0] = transform[12] / transform[15];
    bounds[1] = transform[12] / transform[15];
    bounds[2] = transform[13] / transform[15];
    bounds[3] = transform[13] / transform[15];
    Quad quad = new Quad(affine, transform, bounds);
    // The other three corners of the width by height box are passed to the quad, which works on
    // the same bounds array.
    quad.addPoint(width, 0.0);
    quad.addPoint(width, height);
    quad.addPoint(0.0, height);
    float density = plugin.view.getContext().getResources().getDisplayMetrics().density;
    // Logical bounds are scaled by the display density. Left and top are truncated while right and
    // bottom are rounded up, so the rect covers partial pixels. For example, at density 2.5,
    // bounds of 10.3, 50.1, 20 and 40 give Rect(25, 50, 126, 100).
    plugin.lastClientRect = new Rect((int) (bounds[0] * density), (int) (bounds[2] * density), (int) Math.ceil(bounds[1] * density), (int) Math.ceil(bounds[3] * density));
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    // T is inferred as RuntimeException at call sites, so checked exceptions pass through
    // undeclared. The RuntimeException return type lets callers write "throw rethrow(th)" so the
    // compiler sees that the branch ends.
    throw (T) th;
  }
}
