/*
 * Reads variable-length integers whose first byte marks the length with its leading bits. The test
 * checks the value read with and without that marker bit, the length recorded on the reader, −1 at
 * end of input, −2 when the length exceeds the maximum, and an exception for a zero first byte.
 */
package app.media.extractor;

import static org.junit.Assert.assertEquals;

import extractor.DefaultExtractorInput;

import org.junit.Test;

public class VarintReaderTest {
  @Test
  public void readsVarintsUntilEndOfInput() {
    DefaultExtractorInput input = new DefaultExtractorInput(new byte[] {0x41, 0x00, (byte) 0x81});
    VarintReader reader = new VarintReader();
    // 0x41 is 0100 0001, and its first set bit in second place means two bytes. With the marker
    // bit cleared, 0x41 0x00 becomes 0x0100 = 256.
    assertEquals(256, reader.readVarint(input, false, true, 8));
    assertEquals(2, reader.length);
    // 0x81 has its top bit set, so it is one byte long. With the marker kept here, the value is
    // 0x81 itself.
    assertEquals(0x81, reader.readVarint(input, true, false, 8));
    // No bytes remain, and with the second argument true the answer is −1.
    assertEquals(-1, reader.readVarint(input, true, true, 8));
  }

  @Test
  public void varintLongerThanMaxLengthGivesMinusTwo() {
    VarintReader reader = new VarintReader();
    // 0x10 is 0001 0000, so its first set bit marks four bytes, more than the maximum of 3. The
    // answer is −2, and state is back at 0 for the next read.
    assertEquals(-2, reader.readVarint(new DefaultExtractorInput(new byte[] {0x10, 1, 2, 3}), false, true, 3));
    assertEquals(0, reader.state);
  }

  @Test(expected = IllegalStateException.class)
  public void zeroFirstByteHasNoLengthMask() {
    // A zero first byte has no set bit to mark a length, so the read throws IllegalStateException.
    new VarintReader().readVarint(new DefaultExtractorInput(new byte[] {0, 0}), false, true, 8);
  }
}
