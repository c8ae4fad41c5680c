// Stand-in for media3's ParsableByteArray (a: data, D: reset).
package mediautil;

public final class ParsableByteArray {
  public byte[] a;
  private int position;
  private int limit;

  public ParsableByteArray(int limit) {
    this.a = new byte[limit];
    this.limit = limit;
  }

  public void D(int limit) {
    if (a.length < limit) {
      a = new byte[limit];
    }
    this.limit = limit;
    this.position = 0;
  }

  public int limit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public void setPosition(int position) {
    // No range check; media3 rejects positions outside 0 to limit.
    this.position = position;
  }

  public long readUnsignedInt() {
    long value = (a[position] & 0xFFL) << 24
        | (a[position + 1] & 0xFFL) << 16
        | (a[position + 2] & 0xFFL) << 8
        | (a[position + 3] & 0xFFL);
    position += 4;
    return value;
  }
}
