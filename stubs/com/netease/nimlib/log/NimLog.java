// Stand-in for the IM SDK's NimLog facade; every IM logger stand-in writes through it to java.util.logging.
package com.netease.nimlib.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class NimLog {
    private static final Logger LOG = Logger.getLogger("nim");

    static {
        LOG.setLevel(Level.SEVERE);
    }

    private NimLog() {
    }

    public static void info(String tag, String msg) {
        write(Level.INFO, tag, msg, null);
    }

    public static void printLog(String msg) {
        write(Level.INFO, null, msg, null);
    }

    /** Common sink of the SDK's loggers. */
    public static void write(Level level, String tag, String msg, Throwable e) {
        LOG.log(level, tag == null ? msg : tag + ": " + msg, e);
    }
}
