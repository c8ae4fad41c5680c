// Stand-in for media3's ExtractorInput (the interface extractors read from).
package A0;

public interface r_2 {
}
