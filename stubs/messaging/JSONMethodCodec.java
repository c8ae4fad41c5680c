// Stand-in for Flutter's JSONMethodCodec: method calls {"method", "args"} and [result] / [code, message, details] envelopes as JSON.
package messaging;

import channel.MethodCall;

import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONMethodCodec implements MethodCodec {
  public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

  @Override
  public ByteBuffer encodeMethodCall(MethodCall call) {
    try {
      JSONObject map = new JSONObject();
      map.put("method", call.method);
      map.put("args", JSONObject.wrap(call.arguments));
      return JSONMessageCodec.INSTANCE.encode(map);
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }

  @Override
  public MethodCall decodeMethodCall(ByteBuffer message) {
    try {
      Object json = JSONMessageCodec.INSTANCE.decode(message);
      if (json instanceof JSONObject) {
        JSONObject map = (JSONObject) json;
        Object method = map.get("method");
        Object arguments = map.opt("args");
        if (method instanceof String) {
          return new MethodCall((String) method, arguments == JSONObject.NULL ? null : arguments);
        }
      }
      throw new IllegalArgumentException("Invalid method call: " + json);
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }

  @Override
  public ByteBuffer encodeSuccessEnvelope(Object result) {
    return JSONMessageCodec.INSTANCE.encode(new JSONArray().put(JSONObject.wrap(result)));
  }

  @Override
  public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
    return JSONMessageCodec.INSTANCE.encode(new JSONArray().put(code).put(JSONObject.wrap(message))
        .put(JSONObject.wrap(details instanceof Throwable ? android.util.Log.getStackTraceString((Throwable) details) : details)));
  }

  @Override
  public Object decodeEnvelope(ByteBuffer envelope) {
    try {
      Object json = JSONMessageCodec.INSTANCE.decode(envelope);
      if (json instanceof JSONArray) {
        JSONArray array = (JSONArray) json;
        if (array.length() == 1) {
          return array.get(0) == JSONObject.NULL ? null : array.get(0);
        }
        if (array.length() == 3 && array.get(0) instanceof String) {
          Object message = array.get(1);
          Object details = array.get(2);
          // A message that is neither null nor a string fails this cast with ClassCastException;
          // Flutter's codec checks the type and throws the IllegalArgumentException below.
          throw new FlutterException(array.getString(0), message == JSONObject.NULL ? null : (String) message,
              details == JSONObject.NULL ? null : details);
        }
      }
      throw new IllegalArgumentException("Invalid envelope: " + json);
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }
}
