// Stand-in for the IM SDK's server-configured message source mode; unknown values give DEFAULT.
package com.netease.nimlib.session;

public enum MessageSourceMode {
    DEFAULT(0),
    REMOTE_ONLY(1);

    private final int value;

    MessageSourceMode(int value) {
        this.value = value;
    }

    public static MessageSourceMode fromValue(int value) {
        for (MessageSourceMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return DEFAULT;
    }
}
