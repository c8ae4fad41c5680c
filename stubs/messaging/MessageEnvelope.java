// Stand-in for Flutter's MessageCodec: turns a message into bytes and back.
package messaging;

import java.nio.ByteBuffer;

public interface MessageEnvelope {
  ByteBuffer encode(Object message);

  Object decode(ByteBuffer message);
}
