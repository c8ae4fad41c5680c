// Stand-in for media3's PositionHolder.
package extractor;

public final class PositionHolder {
}
