// Stand-in for the IM SDK Flutter plugin's shared result converters (DEFAULT: SDK passthrough data to a channel map).
package callback;

import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CallbackConstants {
  public static final Function1<Object, Object> DEFAULT = data -> {
    if (!(data instanceof PassthroughProxyData)) {
      return data;
    }
    PassthroughProxyData proxyData = (PassthroughProxyData) data;
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("zone", proxyData.getZone());
    map.put("path", proxyData.getPath());
    map.put("method", proxyData.getMethod());
    map.put("header", proxyData.getHeader());
    map.put("body", proxyData.getBody());
    return map;
  };

  private CallbackConstants() {
  }
}
