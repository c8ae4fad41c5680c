/*
 * Checks the IntRange and LongRange value types: their a..b printing, iteration from first to last
 * inclusive, and equality and hashing in which every empty range is equal to every other and
 * hashes to -1. The iterator throws NoSuchElementException once its single value is used.
 */
package app.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class RangesTest {
  private static List<Object> values(Iterable range) {
    List<Object> out = new ArrayList<>();
    for (Object value : range) {
      out.add(value);
    }
    return out;
  }

  @Test
  public void intRangePrintsComparesAndIterates() {
    IntRange range = new IntRange(1, 5, 1);
    assertEquals("1..5", range.toString());
    assertEquals(List.of(1, 2, 3, 4, 5), values(range));
    assertEquals("1..0", IntRange.EMPTY.toString());
    assertEquals(IntRange.EMPTY, new IntRange(9, 2, 1));
    assertEquals(-1, new IntRange(9, 2, 1).hashCode());
    // 67 equals 31 * 2 + 5 for the range 2..5.
    assertEquals(67, new IntRange(2, 5, 1).hashCode());
    assertFalse(new IntRange(2, 5, 1).equals(new IntRange(2, 6, 1)));
  }

  @Test(expected = NoSuchElementException.class)
  public void iteratorStopsAtEnd() {
    Iterator it = new IntRangeIterator(1, 1, 1);
    assertEquals(1, it.next());
    it.next();
  }

  @Test
  public void longRange() {
    LongRange range = new LongRange(3L, 5L);
    assertEquals("3..5", range.toString());
    assertEquals(List.of(3L, 4L, 5L), values(range));
    // Both ranges are empty, so they are equal despite their different bounds.
    assertEquals(new LongRange(7L, 1L), new LongRange(9L, 2L));
    assertEquals(-1, new LongRange(9L, 2L).hashCode());
  }
}
