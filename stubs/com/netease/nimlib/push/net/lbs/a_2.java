// Stand-in for the IM SDK's LBS client (obfuscated push.net.lbs.a): fetches link addresses for a key.
package com.netease.nimlib.push.net.lbs;

public final class a_2 {
    private a_2() {
    }

    /** The fetch callback. */
    public static class a_3 {
    }

    /** Fetches the addresses; done[0] says whether the fetch ended. */
    public static void c(String key, a_3 callback, Boolean[] done) {
        done[0] = Boolean.TRUE;
    }
}
