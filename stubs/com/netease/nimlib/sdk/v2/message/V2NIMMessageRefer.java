// Stand-in for the IM SDK's public V2 message reference.
package com.netease.nimlib.sdk.v2.message;

public interface V2NIMMessageRefer {
    String getSenderId();

    String getReceiverId();

    String getMessageClientId();

    long getCreateTime();
}
