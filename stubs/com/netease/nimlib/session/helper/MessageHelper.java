// Stand-in for the IM SDK's V1 message helpers; the derived records are not modelled, the input is handed back.
package com.netease.nimlib.session.helper;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;

public final class MessageHelper {
    private MessageHelper() {
    }

    public static Object toMessageRecord(IMMessage message) {
        return message;
    }

    public static Object toMessageSummary(IMMessage message) {
        return message;
    }

    public static Object toMessageEntry(IMMessage message) {
        return message;
    }

    public static Object toImplRecord(IMMessageImpl message) {
        return message;
    }

    public static Object toImplEntry(IMMessageImpl message) {
        return message;
    }

    public static Object parseId(String value) {
        return value;
    }

    public static Object parseKey(String value) {
        return value;
    }
}
