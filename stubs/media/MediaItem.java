// Stand-in for media3's MediaItem: what a player plays.
package media;

public class MediaItem {
    public MediaItem(String uri) {
    }
}
