// Stand-in for media3's TrackOutput.CryptoData.
package extractor;

public class CryptoData {
  public final byte[] encryptionKey;
  public final int cryptoMode;
  public final int encryptedBlocks;
  public final int clearBlocks;

  /**
   * Takes the key first; media3's constructor takes the mode first.
   */
  public CryptoData(byte[] encryptionKey, int cryptoMode, int encryptedBlocks, int clearBlocks) {
    this.encryptionKey = encryptionKey;
    this.cryptoMode = cryptoMode;
    this.encryptedBlocks = encryptedBlocks;
    this.clearBlocks = clearBlocks;
  }
}
