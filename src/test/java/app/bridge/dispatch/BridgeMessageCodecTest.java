package app.bridge.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import unnamed.BooleanWrapperA;
import unnamed.BooleanWrapperB;

public class BridgeMessageCodecTest {
  private static byte[] bytes(ByteBuffer buffer) {
    buffer.flip();
    byte[] out = new byte[buffer.remaining()];
    buffer.get(out);
    return out;
  }

  private static ByteBuffer buffer(int... values) {
    ByteBuffer buffer = ByteBuffer.allocate(values.length);
    for (int v : values) {
      buffer.put((byte) v);
    }
    buffer.flip();
    return buffer;
  }

  /** Kinds other than 0 carry the two Boolean wrappers as 129/130 + a one-element list. */
  @Test
  public void booleanWrappersTravelAsOneElementLists() {
    BridgeMessageCodec codec = new BridgeMessageCodec(1);
    byte[] encoded = bytes(codec.encode(new BooleanWrapperA(true)));
    assertArrayEquals(new byte[] {(byte) 129, 12, 1, 1}, encoded);
    assertEquals(true, ((BooleanWrapperA) codec.decode(ByteBuffer.wrap(encoded))).value);
    assertEquals(false, ((BooleanWrapperB) codec.decode(buffer(130, 12, 1, 2))).value);
    // A payload that is not a list decodes to null.
    assertNull(codec.decode(buffer(129, 0)));
  }

  /** Kind 0 reads the webview enums from their int64 raw values and writes their raw ints. */
  @Test
  public void webviewEnumsTravelAsRawValues() {
    BridgeMessageCodec codec = new BridgeMessageCodec(0);
    assertEquals(FileChooserMode.OPEN_MULTIPLE, codec.decode(buffer(129, 4, 1, 0, 0, 0, 0, 0, 0, 0)));
    assertNull(codec.decode(buffer(129, 4, 99, 0, 0, 0, 0, 0, 0, 0)));
    assertNull(codec.decode(buffer(130, 0)));
    OverScrollMode mode = OverScrollMode.values()[1];
    assertArrayEquals(new byte[] {(byte) 131, 3, (byte) mode.raw, 0, 0, 0}, bytes(codec.encode(mode)));
    // Kind 1 does not know code 131.
    try {
      new BridgeMessageCodec(1).decode(buffer(131, 0));
    } catch (IllegalArgumentException expected) {
      return;
    }
    throw new AssertionError("kind 1 decoded an enum");
  }

  /** The instance manager's refresh task releases collected instances, whatever its index. */
  @Test
  public void delegatingRunnableReleasesCollectedInstances() {
    ValueHolder manager = new ValueHolder();
    Object alive = new Object();
    WeakReference<Object> collected = new WeakReference<>(new Object());
    collected.clear();
    manager.weakInstances.put(1L, new WeakReference<>(alive));
    manager.weakInstances.put(2L, collected);
    new DelegatingRunnable(manager, 7).run();
    assertEquals(Collections.singletonList(2L), manager.finalized);
    assertEquals(Arrays.asList(1L), Arrays.asList(manager.weakInstances.keySet().toArray()));
  }
}
