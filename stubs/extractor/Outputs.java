// Stand-in for media3's ExtractorOutput: hands out a track output per id and type.
package extractor;

public interface Outputs {
  Output track(int id, int type);
}
