package app.util;

/** String joining helper. */
public final class SessionHolder {
    public static StringBuilder withSeparator(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }
}
