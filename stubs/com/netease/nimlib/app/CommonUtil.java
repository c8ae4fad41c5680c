// Stand-in for the IM SDK's outlined helpers: error reply with a V2 code, string concatenation.
package com.netease.nimlib.app;

import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.transaction.Transaction;

public final class CommonUtil {
    private CommonUtil() {
    }

    public static void replyError(V2NIMErrorCode code, Transaction callback, String message) {
        callback.setError(code.getCode(), message).commit();
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
