// Stand-in for media3's LoadEventInfo.
package load;

public class LoadInfo {
}
