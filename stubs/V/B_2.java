// Stand-in for media3's MediaItem: what a player plays.
package V;

public class B_2 {
    public B_2(String uri) {
    }
}
