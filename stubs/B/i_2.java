// Stand-in for media3's LongArray (obfuscated name): a growable list of longs (e = add).
package B;

import java.util.Arrays;

public class i_2 {
  private long[] values;
  private int size;

  public i_2(int initialCapacity, boolean unused) {
    values = new long[initialCapacity];
  }

  public void e(long value) {
    if (size == values.length) {
      values = Arrays.copyOf(values, size * 2);
    }
    values[size++] = value;
  }
}
