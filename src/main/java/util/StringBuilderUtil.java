package util;

/**
 * Outlined string building used by the parameter classes' toString, PushUtils, ALog and
 * ApiRequirementException.
 */
public final class StringBuilderUtil {

    private StringBuilderUtil() {
    }

    /** Appends value and suffix to sb and returns the whole text. */
    public static String appendAndBuild(String value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Returns the prefix followed by the number, e.g. ("Requires API level ", 26) → "Requires API level 26". */
    public static String concat(String prefix, int number) {
        return prefix + number;
    }

    /** A builder holding the text followed by the separator, for the caller to append to. */
    public static StringBuilder withSeparator(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }
}
