// Stand-in for media3's DecoderCounters (only its lock is used).
package player;

public class UsageCounters {
}
