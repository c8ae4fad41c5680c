// Stand-in for the track format of the media library's track registry (library unclear).
package tracks;

public class TrackFormat {
}
