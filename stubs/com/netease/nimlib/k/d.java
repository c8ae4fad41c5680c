// Stand-in for the IM SDK's notification config holder (obfuscated k.d).
package com.netease.nimlib.k;

import com.netease.nimlib.sdk.NotificationFoldStyle;

public class d {
    /** Applies the fold style. */
    public static void b(d config, NotificationFoldStyle style) {
    }
}
