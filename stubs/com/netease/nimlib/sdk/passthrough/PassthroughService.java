// Stand-in for the IM SDK's passthrough service: HTTP requests proxied through the IM server to the app's own server, here sent straight to the app server at the system property passthrough.server (default http://127.0.0.1:8000) + path.
package com.netease.nimlib.sdk.passthrough;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PassthroughService {
  private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};

  public InvocationFuture<PassthroughProxyData> httpProxy(PassthroughProxyData data) {
    InvocationFuture<PassthroughProxyData> future = new InvocationFuture<>();
    try {
      if (data.getPath() == null) {
        throw new IllegalArgumentException("path is null");
      } else if (data.getMethod() < 1 || data.getMethod() > METHODS.length) {
        throw new IllegalArgumentException("method " + data.getMethod());
      }
      // The HTTP call runs to completion on the caller's thread before httpProxy returns, unlike
      // the SDK, whose future completes later.
      HttpURLConnection connection = (HttpURLConnection) new URL(
          System.getProperty("passthrough.server", "http://127.0.0.1:8000") + data.getPath()).openConnection();
      connection.setRequestMethod(METHODS[data.getMethod() - 1]);
      JSONObject header = new JSONObject(data.getHeader() != null ? data.getHeader() : "{}");
      for (Iterator<String> keys = header.keys(); keys.hasNext(); ) {
        String key = keys.next();
        connection.setRequestProperty(key, header.getString(key));
      }
      if (data.getBody() != null && data.getMethod() != 1) {
        connection.setDoOutput(true);
        connection.getOutputStream().write(data.getBody().getBytes(StandardCharsets.UTF_8));
      }
      int status = connection.getResponseCode();
      if (status / 100 != 2) {
        future.fail(status);
        return future;
      }
      JSONObject responseHeader = new JSONObject();
      for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
        if (field.getKey() != null) {
          responseHeader.put(field.getKey(), String.join(", ", field.getValue()));
        }
      }
      String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      future.succeed(new PassthroughProxyData(data.getZone(), data.getPath(), data.getMethod(),
          responseHeader.toString(), body));
    } catch (Exception e) {
      future.throwException(e);
    }
    return future;
  }
}
