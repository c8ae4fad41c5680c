// Stand-in for the IM SDK's per-call reply object of the receipt API (error or result, then post); keeps what it was given.
package com.netease.nimlib.dispatch;

public class ResultCallback {
    private int errorCode;
    private String errorMessage;
    private Object result;
    private int posts;

    public ResultCallback setError(int code, String message) {
        errorCode = code;
        errorMessage = message;
        return this;
    }

    public ResultCallback setResult(Object value) {
        result = value;
        return this;
    }

    public void post() {
        posts++;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getResult() {
        return result;
    }

    /** How often the reply was posted. */
    public int getPostCount() {
        return posts;
    }
}
