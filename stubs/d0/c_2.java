// Stand-in for a media3 holder the merged class keeps for kind 13 (obfuscated name).
package d0;

public class c_2 {
  public c_2(int kind) {
  }
}
