// Stand-in for media3's DefaultExtractorInput, here reading from a byte array.
package A0;

public class l_2 implements r_2 {
  private final byte[] data;
  private int position;
  private int peekPosition;

  public l_2(byte[] data) {
    this.data = data;
  }

  // readFully: false if allowEndOfInput and no byte is left; EOF within the read is an error.
  public boolean d(byte[] target, int offset, int length, boolean allowEndOfInput) {
    if (!fits(position, length, allowEndOfInput)) {
      return false;
    }
    System.arraycopy(data, position, target, offset, length);
    position += length;
    peekPosition = position;
    return true;
  }

  // peekFully
  public boolean h(byte[] target, int offset, int length, boolean allowEndOfInput) {
    if (!fits(peekPosition, length, allowEndOfInput)) {
      return false;
    }
    System.arraycopy(data, peekPosition, target, offset, length);
    peekPosition += length;
    return true;
  }

  // advancePeekPosition
  public boolean b(int length, boolean allowEndOfInput) {
    if (!fits(peekPosition, length, allowEndOfInput)) {
      return false;
    }
    peekPosition += length;
    return true;
  }

  // skipFully
  public void t(int length) {
    fits(position, length, false);
    position += length;
    peekPosition = position;
  }

  private boolean fits(int from, int length, boolean allowEndOfInput) {
    if (from + length <= data.length) {
      return true;
    }
    if (allowEndOfInput && from == data.length) {
      return false;
    }
    throw new IllegalStateException("end of input");
  }
}
