// Stand-in for the IM SDK's reply helpers of the receipt API.
package com.netease.nimlib.app;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.dispatch.ResultCallback;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;

public final class CallbackHelper {
    private CallbackHelper() {
    }

    /** Success posts an empty result; otherwise the response code is posted as the error. */
    public static void handleResponse(Response response, ResultCallback callback) {
        if (response.isSuccess()) {
            callback.setResult(null).post();
        } else {
            callback.setError(response.getResCode(), "response code " + response.getResCode()).post();
        }
    }

    public static void failWithValue(String prefix, String value, ResultCallback callback, int code) {
        callback.setError(code, prefix + value).post();
    }

    /** The V2 code and the message, then post. */
    public static void reportError(V2NIMErrorCode code, ResultCallback callback, String message) {
        callback.setError(code.getCode(), message).post();
    }
}
