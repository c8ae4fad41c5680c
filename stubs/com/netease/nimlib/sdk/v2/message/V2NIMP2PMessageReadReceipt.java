// Stand-in for the IM SDK's public V2 P2P read receipt.
package com.netease.nimlib.sdk.v2.message;

public interface V2NIMP2PMessageReadReceipt {
    String getConversationId();

    long getTimestamp();
}
