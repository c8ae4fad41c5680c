// Stand-in for androidx.profileinstaller's write task (package name from the optimiser): kind 1 writes
// the app's ART profile on a background thread.
package com.netease.nimlib;

import android.content.Context;

public class m_2 implements Runnable {
    public final Context context;
    public final int kind;
    public volatile Thread writer;

    public m_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            writer = new Thread(() -> context.getCodeCacheDir(), "ProfileInstaller");
            writer.start();
        }
    }
}
