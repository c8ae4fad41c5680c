// Stand-in for androidx.profileinstaller's write task: kind 1 writes the app's ART profile on a
// background thread.
package androidx.profileinstaller;

import android.content.Context;

public class ProfileWriteTask implements Runnable {
    public final Context context;
    public final int kind;
    public volatile Thread writer;

    public ProfileWriteTask(Context context, int kind) {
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
