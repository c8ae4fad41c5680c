// Stand-in for the IM SDK's outlined log helper: logs prefix + id under the tag.
package com.netease.nimlib.app;

import com.netease.nimlib.log.NimLog;

import java.util.logging.Level;

public final class LogHelper {
    private LogHelper() {
    }

    public static void logWithId(int id, String prefix, String tag) {
        NimLog.write(Level.INFO, tag, prefix + id, null);
    }
}
