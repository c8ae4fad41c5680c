// Stand-in for media3's Util: platform and array helpers.
package util;

public final class Platform {
    public static boolean contains(Object[] items, Object item) {
        for (Object candidate : items) {
            if (java.util.Objects.equals(candidate, item)) {
                return true;
            }
        }
        return false;
    }
}
