// Stand-in for Flutter's StandardMethodCodec (INSTANCE): method calls and envelopes in the standard format.
package messaging;

import app.bridge.OutputBuffer;
import channel.MethodCall;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CodecHolder implements MethodCodec {
  public static final CodecHolder INSTANCE = new CodecHolder(StandardMessageCodec.INSTANCE);

  private final StandardMessageCodec messageCodec;

  public CodecHolder(StandardMessageCodec messageCodec) {
    this.messageCodec = messageCodec;
  }

  @Override
  public ByteBuffer encodeMethodCall(MethodCall call) {
    OutputBuffer stream = new OutputBuffer();
    messageCodec.writeValue(stream, call.method);
    messageCodec.writeValue(stream, call.arguments);
    return toBuffer(stream);
  }

  @Override
  public MethodCall decodeMethodCall(ByteBuffer message) {
    // Fixed little-endian here; Flutter's codec uses the platform's native byte order.
    message.order(ByteOrder.LITTLE_ENDIAN);
    Object method = messageCodec.readValue(message);
    Object arguments = messageCodec.readValue(message);
    if (method instanceof String && !message.hasRemaining()) {
      return new MethodCall((String) method, arguments);
    }
    throw new IllegalArgumentException("Method call corrupted");
  }

  @Override
  public ByteBuffer encodeSuccessEnvelope(Object result) {
    OutputBuffer stream = new OutputBuffer();
    stream.write(0);
    messageCodec.writeValue(stream, result);
    return toBuffer(stream);
  }

  @Override
  public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
    OutputBuffer stream = new OutputBuffer();
    stream.write(1);
    messageCodec.writeValue(stream, code);
    messageCodec.writeValue(stream, message);
    messageCodec.writeValue(stream, details instanceof Throwable
        ? android.util.Log.getStackTraceString((Throwable) details) : details);
    return toBuffer(stream);
  }

  @Override
  public Object decodeEnvelope(ByteBuffer envelope) {
    envelope.order(ByteOrder.LITTLE_ENDIAN);
    byte flag = envelope.get();
    if (flag == 0) {
      Object result = messageCodec.readValue(envelope);
      // With bytes left over this ends in the corrupted-envelope error; Flutter's codec falls
      // through and tries to read them as an error envelope.
      if (!envelope.hasRemaining()) {
        return result;
      }
    } else if (flag == 1) {
      Object code = messageCodec.readValue(envelope);
      Object message = messageCodec.readValue(envelope);
      Object details = messageCodec.readValue(envelope);
      if (code instanceof String && (message == null || message instanceof String)
          && !envelope.hasRemaining()) {
        throw new FlutterException((String) code, (String) message, details);
      }
    }
    throw new IllegalArgumentException("Envelope corrupted");
  }

  private static ByteBuffer toBuffer(OutputBuffer stream) {
    ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
    buffer.put(stream.toByteArray());
    return buffer;
  }
}
