// Stand-in for an IM SDK lambda body over a (long, map entry) pair; gives the entry's value.
package com.netease.nimlib.qchat;

import java.util.Map;

public final class QChatEntryConverter {
    private QChatEntryConverter() {
    }

    public static Object convert(long id, Map.Entry entry) {
        return entry.getValue();
    }
}
