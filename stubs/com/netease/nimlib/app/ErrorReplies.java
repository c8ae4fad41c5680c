// Stand-in for the IM SDK's outlined error reply: prefix + value as the message, then commit.
package com.netease.nimlib.app;

import com.netease.nimlib.transaction.Transaction;

public final class ErrorReplies {
    private ErrorReplies() {
    }

    public static void replyInvalid(String prefix, String value, Transaction callback, int code) {
        callback.setError(code, prefix + value).commit();
    }
}
