// Stand-in for the IM SDK's entry: its services (one in-memory instance per stand-in class) and SDK initialisation.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NIMClient {
  private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

  private NIMClient() {
  }

  @SuppressWarnings("unchecked")
  public static <T> T getService(Class<T> serviceClass) {
    return (T) services.computeIfAbsent(serviceClass, c -> {
      try {
        return c.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException("no stand-in for " + c.getName(), e);
      }
    });
  }

  /** Initialises the SDK; the main process reports the result on the main thread: success only with an app key. */
  public static void initSDK(Context context, String appKey) {
    boolean success = context != null && appKey != null && !appKey.isEmpty();
    new Handler(Looper.getMainLooper()).post(() ->
        getService(SdkLifecycleObserver.class).notifyMainProcessInitCompleteResult(success));
  }
}
