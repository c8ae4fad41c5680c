// Stand-in for media3's TrackOutput.CryptoData (obfuscated name).
package A0;

public class I_2 {
  public I_2(byte[] encryptionKey, int cryptoMode, int encryptedBlocks, int clearBlocks) {
  }
}
