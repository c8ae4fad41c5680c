/*
 * Reads unsigned big-endian integers of a given byte width from one input, each call continuing
 * where the last one stopped.
 */
package app.media.extractor;

import static org.junit.Assert.assertEquals;

import extractor.DefaultExtractorInput;

import org.junit.Test;

public class ExtractorReaderTest {
  @Test
  public void readsUnsignedBigEndianIntegers() {
    DefaultExtractorInput input = new DefaultExtractorInput(new byte[] {1, 2, (byte) 0xFF, (byte) 0x80, 0, 0, 0, 0, 0, 0, 0});
    ExtractorReader reader = new ExtractorReader();
    // Bytes 1, 2 give 1×256 + 2 = 258. The next byte, 0xFF, reads as 255, not −1. The next eight
    // bytes, 0x80 followed by seven zeros, set only bit 63, which is Long.MIN_VALUE.
    assertEquals(258, reader.readLong(input, 2));
    assertEquals(0xFF, reader.readLong(input, 1));
    assertEquals(Long.MIN_VALUE, reader.readLong(input, 8));
  }
}
