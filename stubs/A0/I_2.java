// Stand-in for media3's TrackOutput.CryptoData (obfuscated name).
package A0;

public class I_2 {
  public final byte[] encryptionKey;
  public final int cryptoMode;
  public final int encryptedBlocks;
  public final int clearBlocks;

  public I_2(byte[] encryptionKey, int cryptoMode, int encryptedBlocks, int clearBlocks) {
    this.encryptionKey = encryptionKey;
    this.cryptoMode = cryptoMode;
    this.encryptedBlocks = encryptedBlocks;
    this.clearBlocks = clearBlocks;
  }
}
