// Stand-in for Flutter's JSONMessageCodec: messages as UTF-8 JSON text (JSONObject, JSONArray, values).
package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONMessageCodec implements MessageEnvelope {
  public static final JSONMessageCodec INSTANCE = new JSONMessageCodec();

  @Override
  public ByteBuffer encode(Object message) {
    if (message == null) {
      return null;
    }
    Object wrapped = JSONObject.wrap(message);
    String text = wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped);
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
    buffer.put(bytes);
    return buffer;
  }

  @Override
  public Object decode(ByteBuffer message) {
    if (message == null) {
      return null;
    }
    // Reads from the buffer's start, unlike Flutter's codec, which reads from its current
    // position.
    message.rewind();
    byte[] bytes = new byte[message.remaining()];
    message.get(bytes);
    try {
      JSONTokener tokener = new JSONTokener(new String(bytes, StandardCharsets.UTF_8));
      Object value = tokener.nextValue();
      if (tokener.more()) {
        throw new IllegalArgumentException("Invalid JSON");
      }
      return value;
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }
}
