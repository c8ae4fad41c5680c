package strictmode;

/** What fragment strict mode does about violations; DEFAULT only logs none of them specially. */
public final class StrictModePolicy {
    public static final StrictModePolicy DEFAULT = new StrictModePolicy();
}
