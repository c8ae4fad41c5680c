// Stand-in for media3's ParsableBitArray: reads bits most significant first.
package bitstream;

public class BitReader {
  private final byte[] data;
  private int bitPosition;

  public BitReader(byte[] data) {
    this.data = data;
  }

  public int bitsRemaining() {
    return data.length * 8 - bitPosition;
  }

  public boolean readBit() {
    return readBits(1) == 1;
  }

  public int readBits(int numBits) {
    int value = 0;
    for (int i = 0; i < numBits; i++) {
      int bit = (data[bitPosition / 8] >> (7 - bitPosition % 8)) & 1;
      value = (value << 1) | bit;
      bitPosition++;
    }
    return value;
  }

  /**
   * Moves the position with no bounds check, unlike ParsableBitArray, whose skipBits checks the
   * new offset.
   */
  public void skipBits(int numBits) {
    bitPosition += numBits;
  }

  public void skipBit() {
    bitPosition++;
  }
}
