// Stand-in for the IM SDK's base logger (info without tag, d, e, f).
package com.netease.nimlib.log.core.base;

import com.netease.nimlib.log.NimLog;

import java.util.logging.Level;

public final class Logger {
    private Logger() {
    }

    public static void info(String msg) {
        NimLog.write(Level.INFO, null, msg, null);
    }

    public static void d(String tag, String msg) {
        NimLog.write(Level.FINE, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        NimLog.write(Level.SEVERE, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable e) {
        NimLog.write(Level.SEVERE, tag, msg, e);
    }

    public static void f(String tag, String msg) {
        NimLog.write(Level.SEVERE, tag, msg, null);
    }
}
