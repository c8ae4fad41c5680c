// Stand-in for the IM SDK's core log (info with a tag).
package com.netease.nimlib.log.core.base;

import com.netease.nimlib.log.NimLog;

import java.util.logging.Level;

public final class CoreLog {
    private CoreLog() {
    }

    public static void info(String tag, String msg) {
        NimLog.write(Level.INFO, tag, msg, null);
    }
}
