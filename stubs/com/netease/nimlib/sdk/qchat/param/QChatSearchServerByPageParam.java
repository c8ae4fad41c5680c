// Stand-in for the IM SDK's QChat server search parameter; only its int-to-value lookup is used.
package com.netease.nimlib.sdk.qchat.param;

public final class QChatSearchServerByPageParam {
    private final int value;

    private QChatSearchServerByPageParam(int value) {
        this.value = value;
    }

    public static QChatSearchServerByPageParam fromIntValue(Integer value) {
        return value == null ? null : new QChatSearchServerByPageParam(value);
    }

    public int getValue() {
        return value;
    }
}
