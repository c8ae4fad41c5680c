// Stand-in for the IM SDK's passthrough service: HTTP requests proxied through the IM server, here an in-memory server answering the paths it has bodies for.
package com.netease.nimlib.sdk.passthrough;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PassthroughService {
  /** The server's response bodies by path. */
  public final Map<String, String> routes = new ConcurrentHashMap<>();

  public InvocationFuture<PassthroughProxyData> httpProxy(PassthroughProxyData data) {
    InvocationFuture<PassthroughProxyData> future = new InvocationFuture<>();
    if (data.getPath() == null) {
      future.throwException(new IllegalArgumentException("path is null"));
    } else if (!routes.containsKey(data.getPath())) {
      future.fail(404);
    } else {
      future.succeed(new PassthroughProxyData(data.getZone(), data.getPath(), data.getMethod(), data.getHeader(),
          routes.get(data.getPath())));
    }
    return future;
  }
}
