// Stand-in for the IM SDK's request base: the reply Transaction and the V2 / retry flags.
package com.netease.nimlib.biz.request;

import com.netease.nimlib.transaction.Transaction;

public abstract class Request {
    private Transaction transaction;
    private boolean v2;
    private boolean retryable;

    public void setTransaction(Transaction value) {
        transaction = value;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setV2(boolean value) {
        v2 = value;
    }

    public boolean isV2() {
        return v2;
    }

    public void setRetryable(boolean value) {
        retryable = value;
    }

    public boolean isRetryable() {
        return retryable;
    }
}
