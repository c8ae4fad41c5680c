package android.support.v4.media.session;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Static helpers of several origins, merged into one class.
 */
public final class b_2 {
    private b_2() {
    }

    /**
     * Logs a Meizu push tracking event ("cpm" click, "rpe" pass-through receipt) of one message.
     */
    public static void f(Context context, String packageName, String taskId, String seqId, String event, String pushTimestamp) {
        Log.i("UxIPUtils", event + " package " + packageName + " taskId " + taskId + " seqId " + seqId + " pushTimestamp " + pushTimestamp);
    }

    /**
     * Whether the package is installed.
     */
    public static boolean i(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The package's version code, 0 when it is not installed.
     */
    public static int k(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
