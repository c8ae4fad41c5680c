// Stand-in for the IM SDK's LBS response holder (obfuscated push.net.lbs.b).
package com.netease.nimlib.push.net.lbs;

public final class b_2 {
    private b_2() {
    }

    /** One LBS result. */
    public static class b_3 {
    }
}
