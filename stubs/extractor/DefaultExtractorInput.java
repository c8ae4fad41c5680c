// Stand-in for media3's DefaultExtractorInput, here reading from a byte array.
package extractor;

public class DefaultExtractorInput implements ExtractorInput {
  private final byte[] data;
  private int position;
  private int peekPosition;

  public DefaultExtractorInput(byte[] data) {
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

  public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
    if (!fits(peekPosition, length, allowEndOfInput)) {
      return false;
    }
    System.arraycopy(data, peekPosition, target, offset, length);
    peekPosition += length;
    return true;
  }

  public boolean advancePeekPosition(int length, boolean allowEndOfInput) {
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
    // Throws IllegalStateException where media3 throws EOFException, an IOException, on input that
    // ends inside a read or skip.
    throw new IllegalStateException("end of input");
  }
}
