// Stand-in for the IM SDK's outlined toString helper: sb + value + closing char.
package com.netease.nimlib.app;

public final class ObjectToStringUtils {
    private ObjectToStringUtils() {
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }
}
