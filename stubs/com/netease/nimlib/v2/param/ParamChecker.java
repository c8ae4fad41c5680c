// Stand-in for the IM SDK's argument checks of the receipt API; a failure posts INVALID_PARAMETER when there is a callback.
package com.netease.nimlib.v2.param;

import com.netease.nimlib.dispatch.ResultCallback;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.v2.query.model.V2MessageImpl;

import java.util.List;

public final class ParamChecker {
    private ParamChecker() {
    }

    private static boolean fail(ResultCallback callback, String message) {
        if (callback != null) {
            callback.setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), message).post();
        }
        return false;
    }

    public static boolean checkMessage(ResultCallback callback, V2NIMMessage message) {
        return message instanceof V2MessageImpl || fail(callback, "invalid message: " + message);
    }

    public static boolean checkList(ResultCallback callback, List list) {
        return (list != null && !list.isEmpty()) || fail(callback, "invalid list: " + list);
    }

    public static boolean checkString(ResultCallback callback, String value) {
        return (value != null && !value.isEmpty()) || fail(callback, "invalid string: " + value);
    }
}
