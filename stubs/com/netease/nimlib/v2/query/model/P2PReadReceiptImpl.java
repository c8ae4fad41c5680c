// Stand-in for the IM SDK's P2P read receipt implementation.
package com.netease.nimlib.v2.query.model;

import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt;

public class P2PReadReceiptImpl implements V2NIMP2PMessageReadReceipt {
    private final String conversationId;
    private final long timestamp;

    public P2PReadReceiptImpl(String conversationId, long timestamp) {
        this.conversationId = conversationId;
        this.timestamp = timestamp;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
