// Stand-in for media3's Util: platform, formatting, array, handler and time-unit helpers (time helpers named as the callers use them).
package util;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import java.util.Arrays;

public final class Platform {
    public static int sdkInt = readSdkInt();

    // Outside an Android runtime (plain JUnit) Build cannot initialise; the level then reads 0.
    private static int readSdkInt() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (LinkageError e) {
            return 0;
        }
    }

    public static String format(String format, Object... args) {
        return String.format(java.util.Locale.US, format, args);
    }

    public static boolean contains(Object[] items, Object item) {
        for (Object candidate : items) {
            if (java.util.Objects.equals(candidate, item)) {
                return true;
            }
        }
        return false;
    }

    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        return new Handler(looper, callback);
    }

    /** Used where a millisecond value becomes microseconds (media3 msToUs); TIME_UNSET and end-of-source stay. */
    public static long toMillis(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    /** Used where a microsecond value becomes milliseconds (media3 usToMs); TIME_UNSET and end-of-source stay. */
    public static long toMicros(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    // Index of the largest entry below (or, if inclusive, equal to) value; never below 0.
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && array[index] == value) {}
            if (inclusive) {
                index++;
            }
        }
        return Math.max(0, index);
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** scaleLargeValue: value * multiplier / divisor, rounded as asked. */
    public static long divideRounded(long value, long multiplier, int divisor, java.math.RoundingMode roundingMode) {
        return java.math.BigDecimal.valueOf(value).multiply(java.math.BigDecimal.valueOf(multiplier))
            .divide(java.math.BigDecimal.valueOf(divisor), 0, roundingMode).longValueExact();
    }
}
