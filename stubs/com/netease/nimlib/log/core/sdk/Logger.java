// Stand-in for the IM SDK logger used by the V2 listener centres (info, warn, debug with a tag).
package com.netease.nimlib.log.core.sdk;

import com.netease.nimlib.log.NimLog;

import java.util.logging.Level;

public final class Logger {
    private Logger() {
    }

    public static void info(String tag, String msg) {
        NimLog.write(Level.INFO, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        NimLog.write(Level.WARNING, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        NimLog.write(Level.FINE, tag, msg, null);
    }
}
