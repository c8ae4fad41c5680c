package player;

/** String helpers. */
public final class MapFactory {
    /** Returns the prefix followed by the number, e.g. (26, "Requires API level ") → "Requires API level 26". */
    public static String i(int number, String prefix) {
        return prefix + number;
    }
}
