// Stand-in for media3's ExtractorInput (the interface extractors read from).
package extractor;

public interface ExtractorInput {
}
