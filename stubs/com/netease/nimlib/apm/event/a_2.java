// Stand-in for the IM SDK's APM event (obfuscated apm.event.a): reported with the app context.
package com.netease.nimlib.apm.event;

import android.content.Context;

public class a_2 {
    /** Reports the event. */
    public static void q(a_2 event, Context context) {
    }
}
