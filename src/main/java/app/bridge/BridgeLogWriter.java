/*
 * Writes log lines to Android's Log, with the priority chosen by the kind given at construction.
 */
package app.bridge;

import android.util.Log;

import app.log.LogWriter;

/** ALog's info (21) and error (22) writers. */
public final class BridgeLogWriter implements LogWriter {
    private final int kind;

    public BridgeLogWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public void write(int threadId, String tag, String fileName, String msg) {
        // Kind 21 logs at INFO, and every other kind logs at ERROR.
        Log.println(kind == 21 ? Log.INFO : Log.ERROR, tag, msg);
    }
}
