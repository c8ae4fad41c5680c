package com.xiaomi.push.service;

import android.util.Log;

import app.log.LogWriter;

/** ALog's debug (20) and warning (21) writers. */
public final class p0_2 implements LogWriter {
    private final int kind;

    public p0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void write(int threadId, String tag, String fileName, String msg) {
        Log.println(kind == 20 ? Log.DEBUG : Log.WARN, tag, msg);
    }
}
