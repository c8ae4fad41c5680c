package util;

/**
 * Outlined string building used by the parameter classes' toString and by PushUtils.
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
}
