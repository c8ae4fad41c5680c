// Stand-in for the IM plugin's converters: DEFAULT turns a PassthroughProxyData into its map.
package callback;

import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CallbackConstants {
  public static final Function1<Object, Object> DEFAULT = data -> {
    PassthroughProxyData proxyData = (PassthroughProxyData) data;
    Map<String, Object> map = new HashMap<>();
    map.put("header", proxyData.getHeader());
    map.put("body", proxyData.getBody());
    return map;
  };

  private CallbackConstants() {
  }
}
