// Stand-in for the IM SDK's per-call reply object (error or result, then commit); keeps what it was given.
package com.netease.nimlib.transaction;

public class Transaction {
    private int errorCode;
    private String errorMessage;
    private Object result;
    private int commits;

    public Transaction setError(int code, String message) {
        errorCode = code;
        errorMessage = message;
        return this;
    }

    public Transaction setResult(Object value) {
        result = value;
        return this;
    }

    public void commit() {
        commits++;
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

    /** How often the reply was committed. */
    public int getCommitCount() {
        return commits;
    }
}
