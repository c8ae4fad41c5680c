// Stand-in for the IM SDK's public V2 message.
package com.netease.nimlib.sdk.v2.message;

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus;

public interface V2NIMMessage {
    V2NIMConversationType getConversationType();

    String getConversationId();

    String getSenderId();

    long getCreateTime();

    String getMessageClientId();

    V2NIMMessageStatus getMessageStatus();
}
