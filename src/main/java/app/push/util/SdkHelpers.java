package app.push.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import kotlin.Pair;

/**
 * Static helpers of several origins, merged into one class.
 */
public final class SdkHelpers {
    private static final double AXIS = 6378245.0d;
    private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323d;

    private SdkHelpers() {
    }

    /**
     * Converts a GCJ-02 coordinate, as the location SDK reports it in China, to WGS-84 by
     * subtracting the offset computed at the point; points outside China are returned unchanged.
     * Returns (latitude, longitude).
     */
    public static Pair<Double, Double> gcjToWgs84(double lat, double lng) {
        if (lng < 72.004d || lng > 137.8347d || lat < 0.8293d || lat > 55.8271d) {
            return new Pair<>(lat, lng);
        }
        double x = lng - 105.0d;
        double y = lat - 35.0d;
        double dLat = -100.0d + 2.0d * x + 3.0d * y + 0.2d * y * y + 0.1d * x * y + 0.2d * Math.sqrt(Math.abs(x));
        dLat += (20.0d * Math.sin(6.0d * x * Math.PI) + 20.0d * Math.sin(2.0d * x * Math.PI)) * 2.0d / 3.0d;
        dLat += (20.0d * Math.sin(y * Math.PI) + 40.0d * Math.sin(y / 3.0d * Math.PI)) * 2.0d / 3.0d;
        dLat += (160.0d * Math.sin(y / 12.0d * Math.PI) + 320.0d * Math.sin(y * Math.PI / 30.0d)) * 2.0d / 3.0d;
        double dLng = 300.0d + x + 2.0d * y + 0.1d * x * x + 0.1d * x * y + 0.1d * Math.sqrt(Math.abs(x));
        dLng += (20.0d * Math.sin(6.0d * x * Math.PI) + 20.0d * Math.sin(2.0d * x * Math.PI)) * 2.0d / 3.0d;
        dLng += (20.0d * Math.sin(x * Math.PI) + 40.0d * Math.sin(x / 3.0d * Math.PI)) * 2.0d / 3.0d;
        dLng += (150.0d * Math.sin(x / 12.0d * Math.PI) + 300.0d * Math.sin(x / 30.0d * Math.PI)) * 2.0d / 3.0d;
        double radLat = lat / 180.0d * Math.PI;
        double magic = 1.0d - ECCENTRICITY_SQUARED * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0d) / ((AXIS * (1.0d - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0d) / (AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new Pair<>(lat - dLat, lng - dLng);
    }

    /**
     * Logs a Meizu push tracking event ("cpm" click, "rpe" pass-through receipt) of one message.
     */
    public static void logTrackingEvent(Context context, String packageName, String taskId, String seqId, String event, String pushTimestamp) {
        Log.i("UxIPUtils", event + " package " + packageName + " taskId " + taskId + " seqId " + seqId + " pushTimestamp " + pushTimestamp);
    }

    /**
     * Whether the package is installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The package's version code, 0 when it is not installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * AGConnect: the string resource named prefix + key in the package, or null when there is none.
     */
    public static String getPrefixedString(Context context, String packageName, String prefix, String key) {
        int id = context.getResources().getIdentifier(prefix + key, "string", packageName);
        return id == 0 ? null : context.getString(id);
    }
}
