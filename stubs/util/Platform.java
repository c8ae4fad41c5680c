// Stand-in for media3's Util: platform and array helpers.
package util;

import java.util.Arrays;

public final class Platform {
    public static boolean contains(Object[] items, Object item) {
        for (Object candidate : items) {
            if (java.util.Objects.equals(candidate, item)) {
                return true;
            }
        }
        return false;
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
}
