// Stand-in for media3's ExtractorOutput.
package A0;

public interface s_2 {
  /** seekMap: the extractor's seek map is known. */
  default void k(v_2 seekMap) {
  }
}
