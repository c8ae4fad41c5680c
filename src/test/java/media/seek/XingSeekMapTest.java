/*
 * Tests the Xing seek map with a table of 100 evenly spaced entries, read as 256ths of 256000 data
 * bytes placed after position 1000, and again with no table and an unknown size. Seeks go from
 * time to byte position and back, are clamped past the end, and fall back to time 0 when there is
 * no table.
 */
package media.seek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import media.extractor.SeekPoints;

import org.junit.Test;

public class XingSeekMapTest {
  /**
   * Entry i is 2i, so the table rises evenly from 0 to 198.
   */
  private static long[] toc() {
    long[] toc = new long[100];
    for (int i = 0; i < 100; i++) {
      toc[i] = 2L * i;
    }
    return toc;
  }

  @Test
  public void seeksBetweenTableEntriesAndBack() {
    XingSeekMap map = new XingSeekMap(1000, 100, 1_000_000, 128000, 256000, toc());
    SeekPoints points = map.getSeekPoints(374_000);
    // 37.4 % lies 40 % of the way from entry 37 (74) to entry 38 (76): 74.8 / 256 of the data.
    assertEquals(374_000, points.first.timeUs);
    assertEquals(1000 + 74_800, points.first.position);
    // The reverse lookup maps that byte back to exactly 374000 µs.
    assertEquals(374_000, map.getTimeUs(1000 + 74_800));
    // Data end is 1000 + 256000 = 257000.
    assertEquals(257_000, map.getDataEndPosition());
    // Past the duration the target is clamped to the last data byte.
    assertEquals(1000 + 255_999, map.getSeekPoints(5_000_000).first.position);
    // A position at 1000 + 100 maps back to time 0.
    assertEquals(0, map.getTimeUs(1000 + 100));
  }

  @Test
  public void withoutTableEveryTimeSeeksPastTheHeader() {
    XingSeekMap map = new XingSeekMap(1000, 100, 1_000_000, 128000, -1, null);
    // With no table and a size of -1 the map is unseekable, so any target gives time 0 at position
    // 1000 + 100.
    assertFalse(map.isSeekable());
    SeekPoints points = map.getSeekPoints(500_000);
    assertEquals(0, points.first.timeUs);
    assertEquals(1100, points.second.position);
    assertEquals(0, map.getTimeUs(50_000));
    assertEquals(-1, map.getDataEndPosition());
  }
}
