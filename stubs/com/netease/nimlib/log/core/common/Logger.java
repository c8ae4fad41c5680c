// Stand-in for the IM SDK logger used by the chatroom centre (info, warn, error with a tag).
package com.netease.nimlib.log.core.common;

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

    public static void error(String tag, String msg) {
        NimLog.write(Level.SEVERE, tag, msg, null);
    }
}
