// Stand-in for Flutter's StandardMessageCodec: Flutter's standard binary message format, little-endian.
package messaging;

import app.bridge.OutputBuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageEnvelope {
  public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

  @Override
  public ByteBuffer encode(Object message) {
    if (message == null) {
      return null;
    }
    OutputBuffer stream = new OutputBuffer();
    writeValue(stream, message);
    ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
    buffer.put(stream.toByteArray());
    return buffer;
  }

  @Override
  public Object decode(ByteBuffer message) {
    if (message == null) {
      return null;
    }
    message.order(ByteOrder.LITTLE_ENDIAN);
    Object value = readValue(message);
    if (message.hasRemaining()) {
      throw new IllegalArgumentException("Message corrupted");
    }
    return value;
  }

  protected static void writeSize(OutputBuffer stream, int value) {
    if (value < 254) {
      stream.write(value);
    } else if (value <= 0xffff) {
      stream.write(254);
      writeChar(stream, value);
    } else {
      stream.write(255);
      writeInt(stream, value);
    }
  }

  protected static void writeChar(OutputBuffer stream, int value) {
    stream.write(value);
    stream.write(value >>> 8);
  }

  protected static void writeInt(OutputBuffer stream, int value) {
    for (int i = 0; i < 4; i++) {
      stream.write(value >>> (8 * i));
    }
  }

  protected static void writeLong(OutputBuffer stream, long value) {
    for (int i = 0; i < 8; i++) {
      stream.write((int) (value >>> (8 * i)));
    }
  }

  protected static void writeDouble(OutputBuffer stream, double value) {
    writeLong(stream, Double.doubleToLongBits(value));
  }

  protected static void writeBytes(OutputBuffer stream, byte[] bytes) {
    writeSize(stream, bytes.length);
    stream.write(bytes, 0, bytes.length);
  }

  protected static void writeAlignment(OutputBuffer stream, int alignment) {
    int mod = stream.size() % alignment;
    if (mod != 0) {
      for (int i = 0; i < alignment - mod; i++) {
        stream.write(0);
      }
    }
  }

  protected void writeValue(OutputBuffer stream, Object value) {
    if (value == null || value.equals(null)) {
      stream.write(0);
    } else if (value instanceof Boolean) {
      stream.write((Boolean) value ? 1 : 2);
    } else if (value instanceof Number && !(value instanceof Double || value instanceof Float)) {
      if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
        stream.write(3);
        writeInt(stream, ((Number) value).intValue());
      } else if (value instanceof Long) {
        stream.write(4);
        writeLong(stream, (Long) value);
      } else {
        // Any other Number, such as a BigDecimal or AtomicLong, is written here as type 5 with its
        // decimal toString(), while Flutter's codec throws IllegalArgumentException for a Number
        // type it does not support.
        stream.write(5);
        writeBytes(stream, (value instanceof java.math.BigInteger
            ? ((java.math.BigInteger) value).toString(16) : value.toString())
            .getBytes(StandardCharsets.UTF_8));
      }
    } else if (value instanceof Double || value instanceof Float) {
      stream.write(6);
      writeAlignment(stream, 8);
      writeDouble(stream, ((Number) value).doubleValue());
    } else if (value instanceof CharSequence) {
      stream.write(7);
      writeBytes(stream, value.toString().getBytes(StandardCharsets.UTF_8));
    } else if (value instanceof byte[]) {
      stream.write(8);
      writeBytes(stream, (byte[]) value);
    } else if (value instanceof int[]) {
      int[] array = (int[]) value;
      stream.write(9);
      writeSize(stream, array.length);
      writeAlignment(stream, 4);
      for (int n : array) {
        writeInt(stream, n);
      }
    } else if (value instanceof long[]) {
      long[] array = (long[]) value;
      stream.write(10);
      writeSize(stream, array.length);
      writeAlignment(stream, 8);
      for (long n : array) {
        writeLong(stream, n);
      }
    } else if (value instanceof double[]) {
      double[] array = (double[]) value;
      stream.write(11);
      writeSize(stream, array.length);
      writeAlignment(stream, 8);
      for (double d : array) {
        writeDouble(stream, d);
      }
    } else if (value instanceof List) {
      List<?> list = (List<?>) value;
      stream.write(12);
      writeSize(stream, list.size());
      for (Object o : list) {
        writeValue(stream, o);
      }
    } else if (value instanceof Map) {
      Map<?, ?> map = (Map<?, ?>) value;
      stream.write(13);
      writeSize(stream, map.size());
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        writeValue(stream, entry.getKey());
        writeValue(stream, entry.getValue());
      }
    } else if (value instanceof float[]) {
      float[] array = (float[]) value;
      stream.write(14);
      writeSize(stream, array.length);
      writeAlignment(stream, 4);
      for (float f : array) {
        writeInt(stream, Float.floatToIntBits(f));
      }
    } else {
      throw new IllegalArgumentException(
          "Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
    }
  }

  protected static int readSize(ByteBuffer buffer) {
    int value = buffer.get() & 0xff;
    if (value < 254) {
      return value;
    } else if (value == 254) {
      return buffer.getChar();
    }
    return buffer.getInt();
  }

  protected static byte[] readBytes(ByteBuffer buffer) {
    byte[] bytes = new byte[readSize(buffer)];
    buffer.get(bytes);
    return bytes;
  }

  protected static void readAlignment(ByteBuffer buffer, int alignment) {
    int mod = buffer.position() % alignment;
    if (mod != 0) {
      buffer.position(buffer.position() + alignment - mod);
    }
  }

  protected final Object readValue(ByteBuffer buffer) {
    if (!buffer.hasRemaining()) {
      throw new IllegalArgumentException("Message corrupted");
    }
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    return readValueOfType(buffer.get(), buffer);
  }

  protected Object readValueOfType(byte type, ByteBuffer buffer) {
    switch (type) {
      case 0:
        return null;
      case 1:
        return true;
      case 2:
        return false;
      case 3:
        return buffer.getInt();
      case 4:
        return buffer.getLong();
      case 5:
        return new java.math.BigInteger(new String(readBytes(buffer), StandardCharsets.UTF_8), 16);
      case 6:
        readAlignment(buffer, 8);
        return buffer.getDouble();
      case 7:
        return new String(readBytes(buffer), StandardCharsets.UTF_8);
      case 8:
        return readBytes(buffer);
      case 9: {
        int[] array = new int[readSize(buffer)];
        readAlignment(buffer, 4);
        buffer.asIntBuffer().get(array);
        buffer.position(buffer.position() + 4 * array.length);
        return array;
      }
      case 10: {
        long[] array = new long[readSize(buffer)];
        readAlignment(buffer, 8);
        buffer.asLongBuffer().get(array);
        buffer.position(buffer.position() + 8 * array.length);
        return array;
      }
      case 11: {
        double[] array = new double[readSize(buffer)];
        readAlignment(buffer, 8);
        buffer.asDoubleBuffer().get(array);
        buffer.position(buffer.position() + 8 * array.length);
        return array;
      }
      case 12: {
        int size = readSize(buffer);
        List<Object> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
          list.add(readValue(buffer));
        }
        return list;
      }
      case 13: {
        int size = readSize(buffer);
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
          map.put(readValue(buffer), readValue(buffer));
        }
        return map;
      }
      case 14: {
        float[] array = new float[readSize(buffer)];
        readAlignment(buffer, 4);
        buffer.asFloatBuffer().get(array);
        buffer.position(buffer.position() + 4 * array.length);
        return array;
      }
      default:
        throw new IllegalArgumentException("Message corrupted");
    }
  }
}
