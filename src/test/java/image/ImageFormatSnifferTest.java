/*
 * Checks that each sniffer kind accepts only its own header: kind 0 an ftyp box with brand avif,
 * kind 1 brand heic, kind 2 a RIFF container of type WEBP. The first test also reads the format
 * that kind 2 reports.
 */
package image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import extractor.DefaultExtractorInput;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ImageFormatSnifferTest {
  private static DefaultExtractorInput input(String head) {
    return new DefaultExtractorInput(head.getBytes(StandardCharsets.ISO_8859_1));
  }

  @Test
  public void sniffsEachFormatByItsBrand() {
    assertTrue(new ImageFormatSniffer(0).sniff(input("\0\0\0\u001cftypavif")));
    assertTrue(new ImageFormatSniffer(1).sniff(input("\0\0\0\u0018ftypheic")));
    // RIFF, a four-byte little-endian size, then WEBP and the VP8 chunk tag.
    assertTrue(new ImageFormatSniffer(2).sniff(input("RIFF\u0024\0\0\0WEBPVP8 ")));
    assertEquals("image/webp", new ImageFormatSniffer(2).format.mimeType);
  }

  @Test
  public void rejectsOtherBrandsAndHeaders() {
    // Each header is fed to a sniffer of another kind: a heic brand to avif, an mdat box to heic,
    // an avif ftyp header to WebP.
    assertFalse(new ImageFormatSniffer(0).sniff(input("\0\0\0\u0018ftypheic")));
    assertFalse(new ImageFormatSniffer(1).sniff(input("\0\0\0\u0018mdat0000")));
    assertFalse(new ImageFormatSniffer(2).sniff(input("\0\0\0\u001cftypavif")));
  }
}
