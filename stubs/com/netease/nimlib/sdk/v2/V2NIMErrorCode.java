// Stand-in for the IM SDK's V2 error codes.
package com.netease.nimlib.sdk.v2;

public enum V2NIMErrorCode {
    V2NIM_ERROR_CODE_ILLEGAL_STATE(191002),
    V2NIM_ERROR_CODE_INVALID_PARAMETER(191004),
    V2NIM_ERROR_CODE_MISUSE(191005);

    private final int code;

    V2NIMErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
