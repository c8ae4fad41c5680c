// Stand-in for media3's ExtractorOutput.
package A0;

public interface s_2 {
}
