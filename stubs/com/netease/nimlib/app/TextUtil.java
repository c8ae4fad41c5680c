// Stand-in for the IM SDK's outlined string building: prefix + value + middle.
package com.netease.nimlib.app;

public final class TextUtil {
    private TextUtil() {
    }

    public static StringBuilder builder(long value, String prefix, String middle) {
        return new StringBuilder(prefix).append(value).append(middle);
    }
}
