// Stand-in for the IM SDK's holder of the user's message filter.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

public final class MessageFilterHelper {
    private static volatile IMMessageFilter filter;

    private MessageFilterHelper() {
    }

    public static void registerFilter(IMMessageFilter value) {
        filter = value;
    }

    /** True when a filter is registered and it ignores the message. */
    public static boolean isIgnored(IMMessage message) {
        IMMessageFilter current = filter;
        return current != null && current.shouldIgnore(message);
    }
}
