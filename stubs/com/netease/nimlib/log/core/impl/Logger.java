// Stand-in for the IM SDK logger used by the QChat message cache (debug, error).
package com.netease.nimlib.log.core.impl;

import com.netease.nimlib.log.NimLog;

import java.util.logging.Level;

public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String msg) {
        NimLog.write(Level.FINE, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        NimLog.write(Level.SEVERE, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable e) {
        NimLog.write(Level.SEVERE, tag, msg, e);
    }
}
