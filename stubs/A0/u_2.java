// Stand-in for media3's PositionHolder.
package A0;

public final class u_2 {
}
