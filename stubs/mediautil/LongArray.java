// Stand-in for media3's LongArray: a growable list of longs (e = add).
package mediautil;

import java.util.Arrays;

public class LongArray {
  private long[] values;
  private int size;

  public LongArray(int initialCapacity, boolean unused) {
    values = new long[initialCapacity];
  }

  public void e(long value) {
    if (size == values.length) {
      values = Arrays.copyOf(values, size * 2);
    }
    values[size++] = value;
  }
}
