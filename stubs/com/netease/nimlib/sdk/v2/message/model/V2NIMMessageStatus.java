// Stand-in for the IM SDK's public V2 message status.
package com.netease.nimlib.sdk.v2.message.model;

public class V2NIMMessageStatus {
    private boolean readReceiptSent;

    public boolean getReadReceiptSent() {
        return readReceiptSent;
    }

    public void setReadReceiptSent(boolean value) {
        readReceiptSent = value;
    }
}
