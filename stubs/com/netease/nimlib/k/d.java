// Stand-in for the IM SDK's notification config holder (obfuscated k.d): its fold style.
package com.netease.nimlib.k;

import com.netease.nimlib.sdk.NotificationFoldStyle;

public class d {
    public NotificationFoldStyle foldStyle;

    /** Applies the fold style. */
    public static void b(d config, NotificationFoldStyle style) {
        config.foldStyle = style;
    }
}
